package com.spark.chat.ui.login;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.lannelio.woodata.entities.response.LoginRe;

import java.util.HashMap;

import app.http.request.HttpHelper;
import app.login.callback.LoginHttpCallback;

/**
 * Sign-in with the user id and password: the backend login, then the IM login with the token it
 * returns (LoginHttpCallback).
 */
public class LoginViewModel extends BaseLoginViewModel {

    public static final String URL_LOGIN = "/user/login";

    /** What was typed, kept as the default account once the sign-in is done. */
    public String account;
    public String password;

    public LoginViewModel(Application application) {
        super(application);
    }

    public final void login(String account, String password, LifecycleOwner owner) {
        this.account = account;
        this.password = password;
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        HttpHelper.postJsonWithLifecycle(URL_LOGIN, params, LoginRe.class, owner, new LoginHttpCallback(this, URL_LOGIN));
    }
}
