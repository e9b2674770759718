package app.login.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.LoginViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.ui.binding.AppConfig;

import app.util.Logger;

/**
 * Handles the login HTTP request; a successful response immediately triggers the IM login with the
 * returned credentials.
 */
public final class LoginHttpCallback extends HttpResponeListenerImpl {

    public final LoginViewModel viewModel;
    public final String tag;

    public LoginHttpCallback(LoginViewModel loginViewModel, String tag) {
        this.viewModel = loginViewModel;
        this.tag = tag;
    }

    @Override
    public final void onFailure(String requestTag, int code, Throwable error) {
        Logger.log("code:", "onFailure" + code);
        // The error message is passed empty, so the view model only receives the failure code and
        // the request tag.
        viewModel.onRequestFailed(code, "", requestTag);
    }

    @Override
    public final void onStart(String requestTag) {
        Logger.log("LoginActivity", "onStart");
        viewModel.onRequestStart(requestTag);
    }

    @Override
    public final void onSuccess(String requestTag, Object result) {
        // Assumes the result is always a LoginRe; any other type throws ClassCastException here.
        LoginRe loginResponse = (LoginRe) result;
        UserBean user = loginResponse.user;
        // 登录成功后登录 IM
        AppConfig.loginIm(new LoginInfo(user.imId, loginResponse.imAccessToken, null, 0), new LoginInfoCallback(this, loginResponse));
    }
}
