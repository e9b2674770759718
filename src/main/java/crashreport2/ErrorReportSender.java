package crashreport2;

import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;

import errorreport.ErrorReport;
import errorreport.ErrorReportCallback;
import errorreport.ErrorReportComparator;
import errorreport.ErrorReportFileFilter;

import sdk.FacebookSdk;
import sdk.SdkState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;

import sdkutil.FileUtil;

/**
 * When enabled is true, sends the stored error reports that have both a message and a timestamp,
 * in comparator order, as one request.
 */
public final class ErrorReportSender implements FeatureManager.b_2 {
    @Override
    public final void a(boolean enabled) {
        if (enabled) {
            HashSet<LoggingBehavior> loggingBehaviors = FacebookSdk.loggingBehaviors;
            if (SdkState.isAutoLogAppEventsEnabled() && !FileUtil.isDataProcessingRestricted()) {
                File reportDir = InstrumentStorage.getInstrumentDir();
                File[] files;
                if (reportDir == null) {
                    files = new File[0];
                } else {
                    files = reportDir.listFiles(new ErrorReportFileFilter());
                }

                ArrayList<ErrorReport> validReports = new ArrayList<>();

                for (File file : files) {
                    ErrorReport r = new ErrorReport(file);
                    if (r.errorMessage != null && r.timestamp != null) {
                        validReports.add(r);
                    }
                }

                // Sorting happens before the cap, so the first 1000 in comparator order are the
                // ones sent.
                Collections.sort(validReports, new ErrorReportComparator());

                // At most 1000 reports are sent per upload
                JSONArray reportsArray = new JSONArray();

                for (int i = 0; i < validReports.size() && i < 1000; i++) {
                    reportsArray.put(validReports.get(i));
                }
                // The callback gets the whole sorted list, not only the entries put in the array.
                // An empty array sends no request.
                InstrumentStorage.uploadInstruments(
                        "error_reports",
                        reportsArray,
                        new ErrorReportCallback(validReports));
            }
        }
    }
}
