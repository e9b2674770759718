/*
 * Finishes a Google sign-in after the IM login answers. On success it sets the current user id and
 * the device token to the user's IM id, runs the IM-login hook, saves the tokens and user, reports
 * the login and sets the response on the view model's loginResult. An exception on that path, an
 * IM failure or an IM exception all end in onLoginFailed, using -1 when there is no code.
 */
package app.login2;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.BaseLoginViewModel;
import com.spark.chat.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;

import app.ui.binding.AppConfig;
import app.util.Logger;

public final class GoogleImLoginCallback implements RequestCallback<LoginInfo> {

    /**
     * The HTTP listener that started this login; its view model receives the outcome.
     */
    public final GoogleLoginListener listener;

    /**
     * The server reply whose tokens and user are saved once the IM login succeeds.
     */
    public final LoginRe response;

    public GoogleImLoginCallback(GoogleLoginListener googleLoginListener, LoginRe loginRe) {
        this.listener = googleLoginListener;
        this.response = loginRe;
    }

    @Override
    public final void onSuccess(LoginInfo loginInfo) {
        // A null user or a throw from saving turns into a login failure. Steps that ran before the
        // throw still took effect.
        try {
            AppConfig.currentUserId = this.response.user.imId;
            AppConfig.deviceToken = this.response.user.imId;
            this.listener.viewModel.getClass();
            BaseLoginViewModel.onImLoginSuccess();
            LoginIndexViewModel loginIndexViewModel = this.listener.viewModel;
            LoginRe loginRe = this.response;
            String accessToken = loginRe.accessToken;
            String imAccessToken = loginRe.imAccessToken;
            UserBean userBean = loginRe.user;
            boolean dataComplete = loginRe.dataComplete;
            boolean hasPw = loginRe.hasPw;
            loginIndexViewModel.getClass();
            BaseLoginViewModel.saveLoginInfo(accessToken, imAccessToken, userBean, dataComplete, hasPw);
            LoginIndexViewModel loginIndexViewModel2 = this.listener.viewModel;
            LoginRe loginRe2 = this.response;
            loginIndexViewModel2.getClass();
            BaseLoginViewModel.reportLogin(2, loginRe2, "");
            // Sets loginResult directly instead of calling onLoginSuccess as the Facebook path
            // does.
            this.listener.viewModel.loginResult.setValue(this.response);
        } catch (Exception e) {
            this.listener.viewModel.onLoginFailed(-1, "", "");
        }
    }

    @Override
    public final void onFailed(int code) {
        Logger.log("code:", code + "");
        this.listener.viewModel.onLoginFailed(code, "", "");
    }

    @Override
    public final void onException(Throwable e) {
        e.printStackTrace();
        this.listener.viewModel.onLoginFailed(-1, "", "");
    }
}
