package com.spark.chat.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.contrarywind.view.WheelView;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.spark.chat.R;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HttpHelper;
import app.util.ToastUtil;
import databinding.CompleteUserInfoBinding;
import j8.BaseViewModelActivity;
import wheel.OnItemPickedListener;
import wheeladapter.WheelAdapter;

/**
 * A new account (a first third-party sign-in, data incomplete) picks its gender and age; the backend
 * keeps them, which completes the account, and the avatar step follows. The account is the LoginRe of
 * its sign-in (extra "loginRe").
 */
public class CompleteUserInfoActivity extends BaseViewModelActivity<BaseLoginViewModel, CompleteUserInfoBinding> {

    /** No file names the backend's path for this; made up like the login and register ones. */
    public static final String URL_COMPLETE_INFO = "/user/completeInfo";
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 99;

    public LoginRe loginRe;
    /** The age picked on the wheel (set as the dispatcher's onItemPicked does). */
    public String selectedValue = "25";

    public static void start(Context context, LoginRe loginRe) {
        context.startActivity(new Intent(context, CompleteUserInfoActivity.class).putExtra(SetAvatarActivity.EXTRA_LOGIN_RE, loginRe));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        binding = new CompleteUserInfoBinding((LinearLayout) findViewById(R.id.complete_info_root), (WheelView) findViewById(R.id.wheel_view));
        loginRe = (LoginRe) getIntent().getSerializableExtra(SetAvatarActivity.EXTRA_LOGIN_RE);
        List<String> ages = new ArrayList<>();
        for (int age = MIN_AGE; age <= MAX_AGE; age++) {
            ages.add(String.valueOf(age));
        }
        binding.wheelView.setAdapter(new WheelAdapter<>(ages));
        // The wheel's pick, as the dispatcher (app.callback.CallbackAdapter.onItemPicked, out of the build) does it.
        binding.wheelView.setOnItemSelectedListener((OnItemPickedListener) p0 -> selectedValue = (String) ((WheelAdapter) binding.wheelView.getAdapter()).getItem(p0));
        binding.wheelView.setCurrentItem(ages.indexOf(selectedValue));
        findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
    }

    public void onSubmitClick(View v) {
        if (loginRe == null) {
            ToastUtil.show(R.string.network_is_not_available, 0);
            return;
        }
        RadioGroup gender = findViewById(R.id.rg_gender);
        OneRegisterReq req = new OneRegisterReq(Integer.parseInt(selectedValue), gender.getCheckedRadioButtonId() == R.id.rb_female ? "female" : "male");
        showLoading();
        HttpHelper.postJson(URL_COMPLETE_INFO, req, UserBean.class, new HttpResponeListenerImpl<UserBean>() {
            @Override
            public void onSuccess(String url, UserBean user) {
                dismissLoading();
                loginRe.user = user;
                loginRe.dataComplete = true;
                SetAvatarActivity.start(CompleteUserInfoActivity.this, loginRe);
                finish();
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                dismissLoading();
                ToastUtil.show(error == null || TextUtils.isEmpty(error.getMessage()) ? getString(R.string.complete_info_failed) : error.getMessage());
            }
        });
    }
}
