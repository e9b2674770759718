/*
 * Completes sign-in on the avatar screen once the IM SDK login succeeds. It records the IM id in
 * AppConfig and runs the BaseLoginViewModel hooks that mark IM login done, save the tokens, user
 * and flags from the captured LoginRe, and report the login. It then hands the response to the
 * view model. Both failure paths post a login_failed error instead.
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

public final class AvatarLoginCallback implements RequestCallback {

    public final SetAvatarViewModel viewModel;
    public final LoginRe loginResponse;

    public AvatarLoginCallback(SetAvatarViewModel viewModel, LoginRe loginResponse) {
        this.viewModel = viewModel;
        this.loginResponse = loginResponse;
    }

    @Override
    public final void onException(Throwable error) {
        Logger.log("loginRequest-e", AgeTextHelper.newBuilder("").append(error.getMessage()).toString());
        // An exception carries no status code, so -1 is posted in its place; onFailed below posts
        // the SDK's own code.
        viewModel.postError(-1, AppConfig.appContext.getString(R.string.login_failed), "");
    }

    @Override
    public final void onFailed(int code) {
        Logger.log("loginRequest-f", "" + code);
        viewModel.postError(code, AppConfig.appContext.getString(R.string.login_failed), "");
    }

    @Override
    public final void onSuccess(Object result) {
        LoginInfo param = (LoginInfo) result;
        Logger.log("loginRequest-2", "onSuccess");
        // Both account fields get the IM id before the static hooks run, so anything they read
        // from AppConfig already holds it.
        AppConfig.account = AppConfig.imAccount = loginResponse.user.imId;
        viewModel.getClass();
        BaseLoginViewModel.onImLoginSuccess();
        SetAvatarViewModel viewModel2 = viewModel;
        LoginRe loginResponse = this.loginResponse;
        String accessToken = loginResponse.accessToken;
        String imAccessToken = loginResponse.imAccessToken;
        UserBean user = loginResponse.user;
        boolean dataComplete = loginResponse.dataComplete;
        boolean hasPw = loginResponse.hasPw;
        viewModel2.getClass();
        // Stores the tokens, user and dataComplete/hasPw flags, taken field by field from the
        // response captured at construction.
        BaseLoginViewModel.saveLoginInfo(accessToken, imAccessToken, user, dataComplete, hasPw);
        viewModel2.getClass();
        BaseLoginViewModel.reportLogin(2, loginResponse, "");
        // Runs last, after the login data is saved and reported.
        viewModel.onLoginComplete(loginResponse);
    }
}
