/*
 * Collects stored error reports and uploads them when instrumentation is reported enabled,
 * auto-logging of app events is on and data processing is not restricted. Valid reports are sorted
 * by their own ordering, up to 1000 are put into a JSON array, and
 * InstrumentStorage.uploadInstruments posts that array under "error_reports". The callback
 * receives the full list of valid reports.
 */
package crashreport2;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.json.JSONArray;

public final class ErrorReportSender implements FeatureManager.Callback {
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
            if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                File reportDir = InstrumentStorage.getInstrumentDir();
                File[] files;
                // A null directory means the instrument folder could not be created, so there is
                // nothing to list.
                if (reportDir == null) {
                    files = new File[0];
                } else {
                    files = ErrorReportHandler.listErrorReportFiles();
                }

                ArrayList<ErrorReportData> validReports = new ArrayList<>();

                for (File file : files) {
                    ErrorReportData r = new ErrorReportData(file);
                    // Valid: it has both a message and a timestamp.
                    if (r.isValid()) {
                        validReports.add(r);
                    }
                }

                // Sorting happens before the cap, so the cap keeps the first 1000 in compareTo
                // order.
                Collections.sort(validReports, ErrorReportData::compareTo);

                // At most 1000 reports are sent per upload
                JSONArray reportsArray = new JSONArray();

                // With 1500 valid reports the loop stops at i = 1000, so indices 0 to 999 are
                // sent.
                for (int i = 0; i < validReports.size() && i < 1000; i++) {
                    reportsArray.put(validReports.get(i));
                }
                // An empty array makes uploadInstruments return without a request, so the callback
                // never runs.
                InstrumentStorage.uploadInstruments(
                        "error_reports",
                        reportsArray,
                        new ErrorReportCallback(validReports));
            }
        }
    }
}
