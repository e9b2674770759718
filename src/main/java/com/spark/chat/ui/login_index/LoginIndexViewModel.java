package com.spark.chat.ui.login_index;

import android.app.Application;

import com.spark.chat.ui.login.BaseLoginViewModel;

/**
 * The sign-in choices: Facebook, Google, one-tap register and id and password. Its sign-ins report
 * through loginResult (LoginSuccessObserver) and onLoginFailed.
 */
public class LoginIndexViewModel extends BaseLoginViewModel {

    public LoginIndexViewModel(Application application) {
        super(application);
    }
}
