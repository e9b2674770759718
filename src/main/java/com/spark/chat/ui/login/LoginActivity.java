package com.spark.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;
import com.spark.chat.ui.main.MainActivity;

import app.util.ToastUtil;
import app.util.ViewFinder;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * The sign-in screen with the user id and password. It draws its own status bar (BaseActivity skips
 * it for this screen). Log-out and kick-out open it with KICK_OUT; the saved account is filled in.
 */
public class LoginActivity extends BaseViewModelActivity<LoginViewModel, BaseBinding> {

    public EditText accountEdit;
    public EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        KeyValueData data = KeyValueData.getInstance();
        accountEdit.setText(data.getDefaultLoginAccount());
        passwordEdit.setText(data.getDefaultLoginPassword());
        String kickOutDesc = getIntent().getStringExtra("KICK_OUT_DESC");
        if (getIntent().getBooleanExtra("KICK_OUT", false) && !TextUtils.isEmpty(kickOutDesc)) {
            ToastUtil.show(kickOutDesc);
        }
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        viewModel.loginResult.observe(this, this::onLoginDone);
        viewModel.errorData.observe(this, this::onLoginError);
    }

    public void onLoginClick(View v) {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(R.string.login_account_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.login_password_empty, Toast.LENGTH_SHORT);
            return;
        }
        showLoading();
        viewModel.login(account, password, this);
    }

    public void onLoginDone(LoginRe loginRe) {
        ViewFinder.hideSoftInput(getWindow().getDecorView());
        dismissLoading();
        MainActivity.start(this);
        finish();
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
