package com.spark.chat.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.response.LoginRe;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.login.callback.AvatarLoginCallback;
import app.ui.binding.AppConfig;

/**
 * The avatar step of a new account: after the icon upload (AvatarUploadCallback), or without one
 * (AvatarLoginCallback), the IM login with the account's credentials finishes the sign-in.
 */
public class SetAvatarViewModel extends BaseLoginViewModel {

    public SetAvatarViewModel(Application application) {
        super(application);
    }

    /** Signs in without an icon. */
    public final void skip(LoginRe loginRe) {
        AppConfig.loginIm(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new AvatarLoginCallback(this, loginRe));
    }

    public final void onRequestFailed(int code, String msg, String tag) {
        postError(code, msg, tag);
    }

    public final void onLoginComplete(LoginRe loginRe) {
        loginResult.setValue(loginRe);
    }
}
