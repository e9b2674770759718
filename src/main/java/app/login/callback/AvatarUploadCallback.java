/*
 * Watches the avatar upload and, on success, logs the user into the IM SDK with the IM id and
 * token from the LoginRe captured at construction. It hands itself to ImLoginCallback so that
 * callback can reach the same view model and response. Upload failures go to the view model.
 */
package app.login.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.SetAvatarViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;

import app.ui.binding.AppConfig;

public final class AvatarUploadCallback implements UpFileListener {

    public final SetAvatarViewModel viewModel;
    public final LoginRe loginResponse;

    public AvatarUploadCallback(SetAvatarViewModel viewModel, LoginRe loginRe) {
        this.viewModel = viewModel;
        this.loginResponse = loginRe;
    }

    @Override
    public final void onFailure(String requestTag, int code, Throwable error) {
        // The upload's own code is dropped; -1 is posted with the error message and request tag.
        viewModel.onRequestFailed(-1, error.getMessage(), requestTag);
    }

    @Override
    public final void onProgressUpdate(int progress, long current, long total) {
        // Called on every progress update, so onRequestStart fires repeatedly with the fixed tag
        // uploadIcon; the progress values are ignored.
        viewModel.onRequestStart("uploadIcon");
    }

    @Override
    public final void onSuccess(String requestTag, Object result) {
        ModifyUserIcon modifyUserIcon = (ModifyUserIcon) result;
        LoginRe loginResponse = AvatarUploadCallback.this.loginResponse;
        AppConfig.loginIm(new LoginInfo(loginResponse.user.imId, loginResponse.imAccessToken, null, 0), new ImLoginCallback(this));
    }
}
