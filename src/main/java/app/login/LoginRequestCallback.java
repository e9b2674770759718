/*
 * Handles the outcome of the IM login that RegisterResponseListener starts through
 * AppConfig.loadNim. On success it stores the user's imId in both AppConfig account fields. It
 * then has the owner's view model run onImLoginSuccess, saveLoginInfo, reportLogin and
 * onLoginSuccess in that order. A failure code is posted unchanged, and any exception becomes
 * postError(-1).
 */
package app.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import app.ui.binding.AppConfig;
import app.util.Logger;

public final class LoginRequestCallback implements RequestCallback {
    public final RegisterResponseListener owner;
    public final LoginRe loginResult;

    public LoginRequestCallback(RegisterResponseListener owner, LoginRe loginResult) {
        this.owner = owner;
        this.loginResult = loginResult;
    }

    @Override
    public final void onSuccess(Object t) {
        LoginInfo loginInfo = (LoginInfo) t;
        // If loginResult.user is null or any view model call throws, the catch posts -1, so the
        // observer still gets an error event.
        try {
            Logger.log("loginRequest-2", "onSuccess");
            String userId = loginResult.user.imId;
            AppConfig.account = AppConfig.imAccount = userId;
            owner.viewModel.onImLoginSuccess();
            owner.viewModel.saveLoginInfo(
                loginResult.accessToken,
                loginResult.imAccessToken,
                loginResult.user,
                loginResult.dataComplete,
                loginResult.hasPw
            );
            // Reports the login with code 0 before onLoginSuccess, and only after the credentials
            // have been saved.
            owner.viewModel.reportLogin(0, loginResult, "");
            owner.viewModel.onLoginSuccess(loginResult);
        } catch (Exception e) {
            e.printStackTrace();
            owner.viewModel.postError(-1, "", "");
        }
    }

    @Override
    public final void onFailed(int e) {
        Logger.log("loginRequest-f", "" + e);
        owner.viewModel.postError(e, "", "");
    }

    @Override
    public final void onException(Throwable throwable) {
        Logger.log("loginRequest-e", "" + throwable.getMessage());
        owner.viewModel.postError(-1, "", "");
    }
}
