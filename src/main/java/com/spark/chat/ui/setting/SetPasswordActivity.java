package com.spark.chat.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import app.util.ToastUtil;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/** Sets a first password (typed twice) for an account that has none. */
public class SetPasswordActivity extends BaseViewModelActivity<SetPasswordViewModel, BaseBinding> {
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        EditText first = findViewById(R.id.et_new_password);
        EditText again = findViewById(R.id.et_confirm_password);
        observe();
        findViewById(R.id.tv_password_submit).setOnClickListener(v -> {
            password = first.getText().toString().trim();
            if (TextUtils.isEmpty(password) || !password.equals(again.getText().toString().trim())) {
                ToastUtil.show(R.string.password_mismatch, 0);
                return;
            }
            viewModel.setPassword(password);
        });
    }

    /** A saved password: the account has one now and signs in with it. */
    public void observe() {
        viewModel.urlData.observe(this, u -> showLoading());
        viewModel.data.observe(this, o -> {
            dismissLoading();
            KeyValueData.getInstance().setIsHasPw(true);
            KeyValueData.getInstance().setDefaultLoginPassword(password);
            ToastUtil.show(R.string.password_saved, 0);
            finish();
        });
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(TextUtils.isEmpty(e.msg) ? getString(R.string.network_is_not_available) : e.msg);
        });
    }
}
