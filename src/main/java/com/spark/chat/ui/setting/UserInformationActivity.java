package com.spark.chat.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.spark.chat.R;

import java.io.File;
import java.util.List;

import app.imageload.ImageLoader;
import app.lannelio.data.MediaFileHelper;
import app.setting.ui.BindStatusObserver;
import app.util.ToastUtil;
import com.lannelio.woodata.local.KeyValueData;
import helper.ImagePickHelper;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * My information: icon (tap to pick and upload a new one), name, the edit and password rows and
 * the Facebook and Google link states.
 */
public class UserInformationActivity extends BaseViewModelActivity<UserInformationViewModel, UserInformationActivity.Binding> {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_user_information);
        binding = new Binding(this);
        viewModel.data.observe(this, user -> {
            binding.nameText.setText(user.nickname);
            ImageLoader.load(this, user.icon, binding.iconView);
        });
        viewModel.iconResult.observe(this, icon -> {
            dismissLoading();
            ImageLoader.load(this, icon.icon, binding.iconView);
        });
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(R.string.network_is_not_available, 0);
        });
        viewModel.bindStatus.observe(this, new BindStatusObserver(this));
        binding.iconView.setOnClickListener(v -> ImagePickHelper.pick(this, (MediaFileHelper.OnMediaResultListener) this::onIconPicked));
        findViewById(R.id.tv_user_info_edit).setOnClickListener(v -> startActivity(new Intent(this, EditInfoActivity.class)));
        // The password row, as the dispatcher (com.luck.picture.lib.adapter.e_2 case 9, out of the build) does it.
        findViewById(R.id.tv_user_info_password).setOnClickListener(v -> {
            if (KeyValueData.getInstance().getIsHasPw()) {
                context.startActivity(new Intent(context, ChangePwdActivity.class));
            } else {
                startActivity(new Intent(this, SetPasswordActivity.class));
            }
        });
        findViewById(R.id.tv_user_info_link).setOnClickListener(v -> startActivity(new Intent(this, ThirdPartyLinkActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refreshUserInfo();
        viewModel.loadBindStatus();
    }

    public void onIconPicked(List<LocalMedia> picked) {
        List<File> files = MediaFileHelper.toFiles(picked, getContentResolver());
        if (!files.isEmpty()) {
            showLoading();
            viewModel.uploadIcon(files.get(0));
        }
    }

    /** The screen's views. */
    public static final class Binding implements BaseBinding {
        public final ImageView iconView;
        public final TextView nameText;
        public final TextView tvFacebook;
        public final TextView tvGoogle;

        public Binding(Activity a) {
            iconView = a.findViewById(R.id.iv_user_info_icon);
            nameText = a.findViewById(R.id.tv_user_info_name);
            tvFacebook = a.findViewById(R.id.tv_facebook);
            tvGoogle = a.findViewById(R.id.tv_google);
        }
    }
}
