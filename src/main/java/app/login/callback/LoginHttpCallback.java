/*
 * Handles the HTTP login request for LoginViewModel. Start and failure are forwarded to the view
 * model with the request tag. A successful LoginRe triggers the IM SDK login through
 * AppConfig.loadNim, passing a LoginInfoCallback that holds this callback and the response.
 */
package app.login.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.LoginViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.ui.binding.AppConfig;

import app.util.Logger;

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
        // The view model receives the failure code, the backend's message and the request tag.
        viewModel.onLoginFailed(code, error.getMessage(), requestTag);
    }

    @Override
    public final void onStart(String requestTag) {
        Logger.log("LoginActivity", "onStart");
        // The request tag is forwarded unchanged, so the view model can tell which request
        // started.
        viewModel.onRequestStart(requestTag);
    }

    @Override
    public final void onSuccess(String requestTag, Object result) {
        LoginRe loginResponse = (LoginRe) result;
        // A response without a user throws NullPointerException here, before any IM login starts.
        UserBean user = loginResponse.user;
        // 登录成功后登录 IM
        AppConfig.loadNim(new LoginInfo(user.imId, loginResponse.imAccessToken, null, 0), new LoginInfoCallback(this, loginResponse));
    }
}
