package com.spark.chat.ui.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.util.Logger;

/**
 * What every sign-in way shares: the steps after the IM login (reset the signed-out state, save the
 * session, report the login) and the holders its screen observes.
 */
public class BaseLoginViewModel extends TViewModel<LoginRe> {

    /** Set when a sign-in is done (backend login and, where the data is complete, the IM login). */
    public MutableLiveData<LoginRe> loginResult = new MutableLiveData<>();

    /** The last sign-in way reported: 0 one-tap register, 1 id and password, 2 third party or avatar. */
    public static int lastLoginType = -1;

    public BaseLoginViewModel(Application application) {
        super(application);
    }

    /** The IM session is up: what an earlier session left (tokens, profile flags) is reset before the new one is saved. */
    public static void onImLoginSuccess() {
        KeyValueData.getInstance().loginOut();
    }

    /** Keeps the session so that the next start signs in without the login screen. */
    public static void saveLoginInfo(String accessToken, String imAccessToken, UserBean user, boolean dataComplete, boolean hasPw) {
        KeyValueData data = KeyValueData.getInstance();
        data.setLoginToken(accessToken);
        data.setNimToken(imAccessToken);
        data.setLoginUser(user);
        data.setIsUserInfoComplete(dataComplete);
        data.setIsHasPw(hasPw);
    }

    public static void reportLogin(int type, LoginRe loginRe, String from) {
        lastLoginType = type;
        Logger.log("login", type + " " + loginRe.user.imId + " " + from);
    }

    public final void onRequestStart(String tag) {
        postUrl(tag);
    }

    public final void onLoginFailed(int code, String msg, String tag) {
        postError(code, msg, tag);
    }

    public final void onLoginSuccess(LoginRe loginRe) {
        loginResult.setValue(loginRe);
    }
}
