/*
 * Follows an avatar upload for UserInformationViewModel. The ModifyUserIcon reply is published on
 * iconResult, and a failure goes to notifyError.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;

public final class UserIconUploadListener implements UpFileListener {

    public final UserInformationViewModel viewModel;

    public UserIconUploadListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        ModifyUserIcon backdata = (ModifyUserIcon) data;
        viewModel.iconResult.setValue(backdata);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        // The code passed on is -1 whatever errorCode the upload reported; the message and url are
        // passed through.
        viewModel.notifyError(-1, e.getMessage(), url);
    }

    @Override
    public void onProgressUpdate(int process, long currentSize, long totalSize) {
        // This is sent on every progress update rather than once, and it is tagged "uploadIcon"
        // rather than with the url.
        viewModel.notifyStart("uploadIcon");
    }
}
