package com.spark.chat.ui.login_index;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.request.FacebookReq;
import com.lannelio.woodata.entities.request.GoogleLoginReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;
import com.spark.chat.ui.login.BaseLoginViewModel;

import app.http.request.HttpHelper;
import app.login2.FacebookLoginListener;
import app.login2.GoogleLoginListener;
import app.login2.ThirdLoginListener;

/**
 * The sign-in choices: Facebook, Google, one-tap register and id and password. Its sign-ins report
 * through loginResult (LoginSuccessObserver) and onLoginFailed.
 */
public class LoginIndexViewModel extends BaseLoginViewModel {

    public static final String URL_FACEBOOK_LOGIN = "/user/facebookLogin";
    public static final String URL_GOOGLE_LOGIN = "/user/googleLogin";
    public static final String URL_SHOW_THIRD_LOGIN = "/user/showThirdLogin";

    /** Which third-party sign-ins to offer (ThirdLoginListener). */
    public MutableLiveData<ShowThirdLoginRsp> thirdLoginOptions = new MutableLiveData<>();

    public LoginIndexViewModel(Application application) {
        super(application);
    }

    public final void onLoginStart(String tag) {
        onRequestStart(tag);
    }

    public final void showThirdLogin(LifecycleOwner owner) {
        HttpHelper.postJsonWithLifecycle(URL_SHOW_THIRD_LOGIN, new Object(), ShowThirdLoginRsp.class, owner, new ThirdLoginListener(this));
    }

    /** The backend login with what the Facebook sign-in handed back. */
    public final void facebookLogin(String accessToken, String facebookId, LifecycleOwner owner) {
        FacebookReq req = new FacebookReq();
        req.accessToken = accessToken;
        req.facebookId = facebookId;
        HttpHelper.postJsonWithLifecycle(URL_FACEBOOK_LOGIN, req, LoginRe.class, owner, new FacebookLoginListener(this));
    }

    /** The backend login with the id token of the Google account signed in. */
    public final void googleLogin(String idToken, LifecycleOwner owner) {
        GoogleLoginReq req = new GoogleLoginReq();
        req.idToken = idToken;
        HttpHelper.postJsonWithLifecycle(URL_GOOGLE_LOGIN, req, LoginRe.class, owner, new GoogleLoginListener(this));
    }
}
