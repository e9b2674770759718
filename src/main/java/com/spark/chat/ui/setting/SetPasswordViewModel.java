package com.spark.chat.ui.setting;

import android.app.Application;

import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.HashMap;

import app.http.request.HttpHelper;
import app.setting.ui.SetPasswordListener;

/** Sets a first password or changes the password; the answer is data, a refusal errorData. */
public class SetPasswordViewModel extends TViewModel<Object> {
    /** No file names the backend's paths for these; made up like the login one. */
    public static final String URL_SET_PASSWORD = "/user/setPassword";
    public static final String URL_CHANGE_PASSWORD = "/user/changePassword";

    public SetPasswordViewModel(Application application) {
        super(application);
    }

    public void setPassword(String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("password", password);
        HttpHelper.postJson(URL_SET_PASSWORD, body, Object.class, new SetPasswordListener(this));
    }

    public void changePassword(String oldPassword, String newPassword) {
        HashMap<String, String> body = new HashMap<>();
        body.put("oldPassword", oldPassword);
        body.put("password", newPassword);
        HttpHelper.postJson(URL_CHANGE_PASSWORD, body, Object.class, new SetPasswordListener(this));
    }
}
