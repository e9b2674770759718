/*
 * Relays an HTTP request's lifecycle into ItInfoViewModel. Start publishes the URL as UrlData on
 * dataStart, success publishes the raw data on data, and failure publishes an ErrorData on
 * dataError. onFinished is empty, so observers of these three fields do all of the UI work.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class ItInfoDataListener implements HttpResponeListener<Object> {
    public final ItInfoViewModel viewModel;

    public ItInfoDataListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        // The throwable's message is stored together with the error code and the URL.
        ErrorData errorData = new ErrorData(errorNo, strMsg.getMessage(), url);
        viewModel.dataError.setValue(errorData);
    }

    @Override
    public final void onStart(String s) {
        viewModel.dataStart.setValue(new UrlData(s));
    }

    @Override
    public final void onSuccess(String url, Object data) {
        viewModel.data.setValue(data);
    }

    @Override
    public final void onFinished() {

    }
}
