package com.spark.chat.ui.one_register;

import android.app.Application;

import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.spark.chat.ui.login.BaseLoginViewModel;

import app.http.request.HttpHelper;
import app.login.RegisterResponseListener;

/**
 * One-tap register with the picked gender and age: the backend makes the user and its session
 * (RegisterResponseListener), then the IM login follows (LoginRequestCallback).
 */
public class OneRegisterViewModel extends BaseLoginViewModel {

    public static final String URL_REGISTER = "/user/register";

    public OneRegisterViewModel(Application application) {
        super(application);
    }

    public final void register(int age, String gender) {
        HttpHelper.postJson(URL_REGISTER, new OneRegisterReq(age, gender), LoginRe.class, new RegisterResponseListener(this));
    }
}
