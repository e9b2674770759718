package app.login.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.BaseLoginViewModel;
import com.spark.chat.ui.login.LoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;

import app.ui.binding.AppConfig;
import app.util.Logger;

/**
 * Second step of the id and password sign-in: the IM login with the token the backend returned.
 * On success the session and the typed account are kept and the screen is told.
 */
public final class LoginInfoCallback implements RequestCallback<LoginInfo> {

    public final LoginHttpCallback parent;
    public final LoginRe loginResponse;

    public LoginInfoCallback(LoginHttpCallback parent, LoginRe loginResponse) {
        this.parent = parent;
        this.loginResponse = loginResponse;
    }

    @Override
    public final void onSuccess(LoginInfo loginInfo) {
        Logger.log("loginRequest-2", "onSuccess");
        LoginViewModel viewModel = parent.viewModel;
        AppConfig.account = loginResponse.user.imId;
        BaseLoginViewModel.onImLoginSuccess();
        BaseLoginViewModel.saveLoginInfo(loginResponse.accessToken, loginResponse.imAccessToken, loginResponse.user, loginResponse.dataComplete, loginResponse.hasPw);
        KeyValueData.getInstance().setDefaultLoginAccount(viewModel.account);
        KeyValueData.getInstance().setDefaultLoginPassword(viewModel.password);
        BaseLoginViewModel.reportLogin(1, loginResponse, "");
        viewModel.onLoginSuccess(loginResponse);
    }

    @Override
    public final void onFailed(int code) {
        Logger.log("loginRequest-f", "" + code);
        parent.viewModel.onLoginFailed(code, "", parent.tag);
    }

    @Override
    public final void onException(Throwable error) {
        parent.viewModel.onLoginFailed(-1, error.getMessage(), parent.tag);
    }
}
