/*
 * Passes each stage of the set-password request to SetPasswordViewModel. Start goes to notifyStart
 * with the url, success passes the raw reply to notifySuccess, and failure goes to notifyError
 * with the code, message and url.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.SetPasswordViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class SetPasswordListener extends HttpResponeListenerImpl<Object> {

    public final SetPasswordViewModel viewModel;

    public SetPasswordListener(SetPasswordViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        viewModel.notifySuccess(data);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        viewModel.notifyError(errorCode, e.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        viewModel.notifyStart(url);
    }
}
