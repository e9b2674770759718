package com.spark.chat.ui.login_index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woodata.entities.ErrorData;
import com.spark.chat.R;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.one_register.OneRegisterActivity;

import app.login.callback.FacebookLoginCallback;
import app.login2.LoginSuccessObserver;
import app.login2.ThirdLoginObserver;
import app.ui.binding.ScrollImageBinding;
import app.util.ToastUtil;
import j8.BaseViewModelActivity;
import signin.SignInService;

/**
 * The first screen of a new user: the third-party sign-ins (leftPanel Facebook, rightPanel Google),
 * one-tap register and the id and password sign-in.
 */
public class LoginIndexActivity extends BaseViewModelActivity<LoginIndexViewModel, ScrollImageBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_index);
        binding = new ScrollImageBinding((RelativeLayout) findViewById(R.id.login_index_root), findViewById(R.id.left_panel),
                findViewById(R.id.right_panel), findViewById(R.id.scroll_image));
        findViewById(R.id.btn_one_register).setOnClickListener(this::onOneRegisterClick);
        findViewById(R.id.btn_login_id).setOnClickListener(this::onIdLoginClick);
        findViewById(R.id.btn_facebook).setOnClickListener(this::onFacebookClick);
        findViewById(R.id.btn_google).setOnClickListener(this::onGoogleClick);
        viewModel.loginResult.observe(this, new LoginSuccessObserver(this));
        viewModel.errorData.observe(this, this::onLoginError);
        viewModel.thirdLoginOptions.observe(this, new ThirdLoginObserver(this));
        viewModel.showThirdLogin(this);
    }

    public void onOneRegisterClick(View v) {
        startActivity(new Intent(this, OneRegisterActivity.class));
    }

    public void onIdLoginClick(View v) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** The Facebook sign-in (the service's step is the stand-in SignInService), then the backend login. */
    public void onFacebookClick(View v) {
        SignInService.facebook(new FacebookLoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                showLoading();
                viewModel.facebookLogin(token.getToken(), token.getUserId(), LoginIndexActivity.this);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException facebookException) {
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            }
        });
    }

    /** The Google sign-in (the account picker is the stand-in SignInService), then the backend login. */
    public void onGoogleClick(View v) {
        GoogleSignInAccount account = SignInService.google();
        if (account != null) {
            showLoading();
            viewModel.googleLogin(account.getIdToken(), this);
        }
    }

    public void onLoginError(ErrorData errorData) {
        dismissLoading();
        if (TextUtils.isEmpty(errorData.msg)) {
            ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(errorData.msg);
        }
    }
}
