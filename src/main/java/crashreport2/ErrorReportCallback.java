package crashreport2;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.List;

import org.json.JSONException;

/**
 * Deletes the stored error reports of one upload once the server answers "success"; on any other
 * answer they stay on disk for the next upload.
 */
public final class ErrorReportCallback implements GraphRequest.Callback {
    public final List<ErrorReportData> reports;

    public ErrorReportCallback(List<ErrorReportData> reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                for (ErrorReportData report : reports) {
                    report.clear();
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
