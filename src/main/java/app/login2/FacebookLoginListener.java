/*
 * Handles the HTTP reply of a Facebook sign-in for the login view model. A null reply fails with
 * -1. A complete account logs in to IM with its IM id and token and leaves the rest to
 * FacebookImLoginCallback. An incomplete account only stores the access token and reports success.
 */
package app.login2;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import app.ui.binding.AppConfig;
import app.util.Logger;

public final class FacebookLoginListener extends HttpResponeListenerImpl {

    public final LoginIndexViewModel viewModel;

    public FacebookLoginListener(LoginIndexViewModel loginIndexViewModel) {
        this.viewModel = loginIndexViewModel;
    }

    @Override
    public final void onStart(String tag) {
        Logger.log("LoginActivity", "onStart");
        this.viewModel.onLoginStart(tag);
    }

    @Override
    public final void onSuccess(String tag, Object data) {
        LoginRe loginRe = (LoginRe) data;
        if (loginRe == null) {
            this.viewModel.onLoginFailed(-1, "onFailure", tag);
            Logger.log("facebookLogin", "facebookLogin-->onFailure");
            return;
        }
        // Only complete accounts log in to IM here; incomplete ones skip it and keep just the
        // access token.
        if (loginRe.dataComplete) {
            AppConfig.loginNim(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new FacebookImLoginCallback(this, loginRe));
            return;
        }
        KeyValueData.getInstance().setLoginToken(loginRe.accessToken);
        this.viewModel.onLoginSuccess(loginRe);
    }

    @Override
    public final void onFailure(String tag, int code, Throwable error) {
        Logger.log("code:", "onFailure" + code);
        // The server's code and the error message are passed on together with the request tag.
        this.viewModel.onLoginFailed(code, error.getMessage(), tag);
    }
}
