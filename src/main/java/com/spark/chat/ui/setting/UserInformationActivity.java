package com.spark.chat.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.lannelio.woodata.entities.request.FacebookReq;
import com.luck.picture.lib.entity.LocalMedia;
import com.spark.chat.R;

import java.io.File;
import java.util.List;

import app.imageload.ImageLoader;
import app.login.callback.FacebookLoginCallback;
import app.lannelio.data.MediaFileHelper;
import app.setting.ui.BindStatusObserver;
import app.setting.ui.UserBindSuccessObserver;
import app.setting.ui.UserUnbindSuccessObserver;
import app.util.ToastUtil;
import com.lannelio.woodata.local.KeyValueData;
import helper.ImagePickHelper;
import j1.BaseBinding;
import j8.BaseViewModelActivity;
import signin.SignInService;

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
        viewModel.bindSuccess.observe(this, new UserBindSuccessObserver(this));
        viewModel.unbindSuccess.observe(this, new UserUnbindSuccessObserver(this));
        binding.tvFacebook.setOnClickListener(v -> onFacebookClick());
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

    /** The Facebook label: a linked account is unlinked, else the account the Facebook sign-in hands back is linked. */
    public void onFacebookClick() {
        if (getString(R.string.unlink).contentEquals(binding.tvFacebook.getText())) {
            showLoading();
            viewModel.unbind("facebook");
            return;
        }
        SignInService.facebook(new FacebookLoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                showLoading();
                FacebookReq req = new FacebookReq();
                req.accessToken = loginResult.getAccessToken().getToken();
                req.facebookId = loginResult.getAccessToken().getUserId();
                viewModel.bind(UserInformationViewModel.URL_BIND_FACEBOOK, req, viewModel.bindSuccess);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException facebookException) {
                ToastUtil.show(R.string.login_failed, 0);
            }
        });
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
