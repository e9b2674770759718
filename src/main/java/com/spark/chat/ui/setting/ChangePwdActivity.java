package com.spark.chat.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import app.util.ToastUtil;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/** Changes the password: the old one, then the new one typed twice; a wrong old one is refused. */
public class ChangePwdActivity extends BaseViewModelActivity<SetPasswordViewModel, BaseBinding> {
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        EditText old = findViewById(R.id.et_old_password);
        old.setVisibility(View.VISIBLE);
        EditText first = findViewById(R.id.et_new_password);
        EditText again = findViewById(R.id.et_confirm_password);
        viewModel.urlData.observe(this, u -> showLoading());
        viewModel.data.observe(this, o -> {
            dismissLoading();
            KeyValueData.getInstance().setDefaultLoginPassword(password);
            ToastUtil.show(R.string.password_saved, 0);
            finish();
        });
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(TextUtils.isEmpty(e.msg) ? getString(R.string.network_is_not_available) : e.msg);
        });
        findViewById(R.id.tv_password_submit).setOnClickListener(v -> {
            password = first.getText().toString().trim();
            if (TextUtils.isEmpty(password) || !password.equals(again.getText().toString().trim())) {
                ToastUtil.show(R.string.password_mismatch, 0);
                return;
            }
            viewModel.changePassword(old.getText().toString().trim(), password);
        });
    }
}
