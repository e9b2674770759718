package com.spark.chat.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import app.ui.binding.FormBinding;
import app.util.ToastUtil;
import j8.BaseViewModelActivity;

/** Edits my nickname (phoneInput) and sign (nameInput); saving keeps them as the login user's. */
public class EditInfoActivity extends BaseViewModelActivity<UserInformationViewModel, FormBinding> {
    public String iconUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        binding = new FormBinding(null, (EditText) findViewById(R.id.et_edit_sign), (EditText) findViewById(R.id.et_edit_nickname),
                (ImageView) findViewById(R.id.iv_edit_icon), null, (LinearLayout) findViewById(R.id.ll_edit_info), (RecyclerView) null,
                (TextView) findViewById(R.id.tv_edit_title), (TextView) findViewById(R.id.tv_edit_save));
        UserBean user = KeyValueData.getInstance().getLoginUser();
        if (user != null) {
            iconUrl = user.icon;
            binding.phoneInput.setText(user.nickname);
            binding.nameInput.setText(user.sign);
        }
        viewModel.updateResult.observe(this, o -> {
            dismissLoading();
            KeyValueData.getInstance().setLoginUser((UserBean) o);
            ToastUtil.show(R.string.edit_info_saved, 0);
            finish();
        });
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(R.string.network_is_not_available, 0);
        });
        // The save tap, as the dispatcher (com.luck.picture.lib.adapter.a_2 case 12, out of the build) does it.
        binding.submitText.setOnClickListener(v -> {
            showLoading();
            UserBean userBean = KeyValueData.getInstance().getLoginUser();
            userBean.nickname = binding.phoneInput.getText().toString();
            userBean.icon = iconUrl;
            userBean.sign = binding.nameInput.getText().toString();
            viewModel.updateUserInfo(userBean);
        });
    }
}
