/*
 * Passes the register HTTP request's lifecycle to OneRegisterViewModel. Start posts the URL.
 * Failure posts the code, message and URL and shows a register-failed toast. Success builds an IM
 * LoginInfo from imId and imAccessToken and hands it to AppConfig.loadNim with a
 * LoginRequestCallback, which finishes the login.
 */
package app.login;

import android.widget.Toast;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.R;
import com.spark.chat.ui.one_register.OneRegisterViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.ui.binding.AppConfig;
import app.util.Logger;
import app.util.ToastUtil;

/**
 * 注册响应监听
 */
public final class RegisterResponseListener extends HttpResponeListenerImpl {

    public final OneRegisterViewModel viewModel;

    public RegisterResponseListener(OneRegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorCode, Throwable throwable) {
        super.onFailure(url, errorCode, throwable);
        // throwable must be non-null here, because its message is read directly.
        viewModel.postError(errorCode, throwable.getMessage(), url);
        ToastUtil.show(R.string.register_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onStart(String url) {
        super.onStart(url);
        viewModel.postUrl(url);
    }

    @Override
    public final void onSuccess(String url, Object obj) {
        LoginRe loginResult = (LoginRe) obj;
        Logger.log("loginRequest-1", "onSuccess");
        LoginInfo loginInfo = new LoginInfo(loginResult.user.imId, loginResult.imAccessToken, null, 0);
        // Passing this lets the callback reach viewModel through its owner field.
        AppConfig.loadNim(loginInfo, new LoginRequestCallback(this, loginResult));
    }
}
