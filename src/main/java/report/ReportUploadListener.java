package report;

import com.spark.chat.ui.report.ReportViewModel;
import com.lannelio.woodata.http.callback.UpFileListener;

/**
 * Bridges upload callbacks to the report view model; progress updates are ignored.
 */
public final class ReportUploadListener implements UpFileListener<Object> {
    public final ReportViewModel viewModel;

    public ReportUploadListener(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String files, int errorCode, Throwable t) {
        // The error code is replaced with -1 and the throwable's message is passed as the text.
        viewModel.handleError(-1, t.getMessage(), files);
    }

    @Override
    public final void onProgressUpdate(int percentDone, long bytesDone, long bytesTotal) {
    }

    @Override
    public final void onSuccess(String files, Object response) {
        // The response object is not forwarded; only the fixed string "response" is posted.
        viewModel.uploadResult.setValue("response");
    }
}
