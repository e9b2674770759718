package com.spark.chat.ui.login_index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.spark.chat.R;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.one_register.OneRegisterActivity;

import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * The first screen of a new user: the third-party sign-ins (leftPanel Facebook, rightPanel Google),
 * one-tap register and the id and password sign-in.
 */
public class LoginIndexActivity extends BaseViewModelActivity<LoginIndexViewModel, BaseBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_index);
        findViewById(R.id.btn_one_register).setOnClickListener(this::onOneRegisterClick);
        findViewById(R.id.btn_login_id).setOnClickListener(this::onIdLoginClick);
    }

    public void onOneRegisterClick(View v) {
        startActivity(new Intent(this, OneRegisterActivity.class));
    }

    public void onIdLoginClick(View v) {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
