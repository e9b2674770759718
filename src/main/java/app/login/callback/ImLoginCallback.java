/*
 * Finishes the flow started by AvatarUploadCallback once the IM SDK login succeeds. It reads the
 * parent's view model and LoginRe, records the IM id in AppConfig, and runs the BaseLoginViewModel
 * hooks. Those hooks mark IM login done, save the tokens, user and flags, and report the login. It
 * then passes the response to the view model. Its steps match AvatarLoginCallback's, only reached
 * through parent.
 */
package app.login.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.BaseLoginViewModel;
import com.spark.chat.ui.login.SetAvatarViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.spark.chat.R;

import app.ui.binding.AppConfig;

import app.util.Logger;

import text.AgeTextHelper;

public final class ImLoginCallback implements RequestCallback {
    /**
     * Holds no state of its own; every value it reads comes through this reference.
     */
    public final AvatarUploadCallback parent;

    public ImLoginCallback(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onException(Throwable error) {
        Logger.log("loginRequest-e", AgeTextHelper.newBuilder("").append(error.getMessage()).toString());
        // -1 marks an exception, which has no code; onFailed posts the SDK's code with the same
        // login_failed text.
        parent.viewModel.postError(-1, AppConfig.appContext.getString(R.string.login_failed), "");
    }

    @Override
    public final void onFailed(int code) {
        Logger.log("loginRequest-f", "" + code);
        parent.viewModel.postError(code, AppConfig.appContext.getString(R.string.login_failed), "");
    }

    @Override
    public final void onSuccess(Object result) {
        LoginInfo loginInfo = (LoginInfo) result;
        Logger.log("loginRequest-2", "onSuccess");
        AvatarUploadCallback parent = this.parent;
        // Set before onImLoginSuccess, so any hook reading AppConfig sees the new IM id. A
        // response with a null user throws NullPointerException here.
        AppConfig.account = AppConfig.imAccount = parent.loginResponse.user.imId;
        SetAvatarViewModel viewModel = parent.viewModel;
        viewModel.getClass();
        BaseLoginViewModel.onImLoginSuccess();
        SetAvatarViewModel viewModel2 = parent.viewModel;
        LoginRe loginResponse = parent.loginResponse;
        String accessToken = loginResponse.accessToken;
        String imAccessToken = loginResponse.imAccessToken;
        UserBean user = loginResponse.user;
        boolean dataComplete = loginResponse.dataComplete;
        boolean hasPw = loginResponse.hasPw;
        viewModel2.getClass();
        BaseLoginViewModel.saveLoginInfo(accessToken, imAccessToken, user, dataComplete, hasPw);
        viewModel2.getClass();
        BaseLoginViewModel.reportLogin(2, loginResponse, "");
        // Called only after saveLoginInfo and reportLogin, so the saved state is in place when the
        // view model proceeds.
        viewModel2.onLoginComplete(loginResponse);
    }
}
