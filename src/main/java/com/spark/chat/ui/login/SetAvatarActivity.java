package com.spark.chat.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.spark.chat.R;
import com.spark.chat.ui.main.MainActivity;

import java.io.File;
import java.util.List;

import app.http.request.ApiRequests;
import app.login.callback.AvatarPickCallback;
import app.login.callback.AvatarUploadCallback;
import app.ui.binding.HeaderBinding;
import app.util.ToastUtil;
import helper.ImagePickHelper;
import j8.BaseViewModelActivity;

/**
 * A new account picks its avatar (AvatarPickCallback shows it in the icon), uploads it and signs in;
 * or skips it and signs in. The account is the LoginRe of its sign-in (extra "loginRe").
 */
public class SetAvatarActivity extends BaseViewModelActivity<SetAvatarViewModel, HeaderBinding> {

    public static final String EXTRA_LOGIN_RE = "loginRe";
    public static final String URL_UPLOAD_ICON = "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=";

    public LoginRe loginRe;
    /** The picked pictures; the first is uploaded. */
    public List<File> avatarFiles;

    public static void start(Context context, LoginRe loginRe) {
        context.startActivity(new Intent(context, SetAvatarActivity.class).putExtra(EXTRA_LOGIN_RE, loginRe));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_avatar);
        binding = new HeaderBinding((RelativeLayout) findViewById(R.id.set_avatar_root), findViewById(R.id.iv_icon),
                findViewById(R.id.tv_title), findViewById(R.id.tv_subtitle));
        loginRe = (LoginRe) getIntent().getSerializableExtra(EXTRA_LOGIN_RE);
        // The clicks of the dispatchers a_2 (case 7) and e_2 (case 4), which are not in the build.
        binding.icon.setOnClickListener(v -> ImagePickHelper.pick(activity, new AvatarPickCallback(this)));
        findViewById(R.id.btn_upload).setOnClickListener(this::onUploadClick);
        findViewById(R.id.tv_skip).setOnClickListener(v -> {
            if (loginRe != null) {
                showLoading();
                viewModel.skip(loginRe);
            }
        });
        viewModel.loginResult.observe(this, this::onLoginComplete);
        viewModel.errorData.observe(this, this::onUploadError);
    }

    public void onUploadClick(View v) {
        if (loginRe == null) {
            ToastUtil.show(R.string.network_is_not_available, Toast.LENGTH_SHORT);
        } else if (avatarFiles != null && !avatarFiles.isEmpty() && avatarFiles.get(0) != null) {
            showLoading();
            ApiRequests.Instance.instance.api.uploadFile(URL_UPLOAD_ICON, "icon", avatarFiles.get(0), ModifyUserIcon.class,
                    new AvatarUploadCallback(viewModel, loginRe));
        } else {
            ToastUtil.show(R.string.please_select_picture, Toast.LENGTH_SHORT);
        }
    }

    public void onLoginComplete(LoginRe loginRe) {
        dismissLoading();
        MainActivity.start(this);
        finish();
    }

    public void onUploadError(ErrorData errorData) {
        dismissLoading();
        ToastUtil.show(TextUtils.isEmpty(errorData.msg) ? getString(R.string.upload_failed) : errorData.msg);
    }
}
