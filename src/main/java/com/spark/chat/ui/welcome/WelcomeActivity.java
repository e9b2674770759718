package com.spark.chat.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.R;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.spark.chat.ui.main.MainActivity;

import app.ui.binding.AppConfig;

/**
 * The launcher: shows the app's name while the start decides where to go. A stored session signs
 * in to IM with its saved token and opens the main screen; without one (or when IM refuses it) the
 * sign-in choices open.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        KeyValueData data = KeyValueData.getInstance();
        UserBean user = data.getLoginUser();
        if (user == null || TextUtils.isEmpty(data.getLoginToken()) || TextUtils.isEmpty(data.getNimToken())) {
            openLoginIndex();
            return;
        }
        AppConfig.loadNim(new LoginInfo(user.imId, data.getNimToken(), null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                MainActivity.start(WelcomeActivity.this);
                finish();
            }

            @Override
            public void onFailed(int code) {
                openLoginIndex();
            }

            @Override
            public void onException(Throwable exception) {
                openLoginIndex();
            }
        });
    }

    public void openLoginIndex() {
        startActivity(new Intent(this, LoginIndexActivity.class));
        finish();
    }
}
