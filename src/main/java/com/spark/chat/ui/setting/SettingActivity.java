package com.spark.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.spark.chat.R;

import app.setting.ui.ContactUsClickListener;
import app.setting.ui.PopupClickListener;
import app.setting.ui.SettingPopupCallback;
import popup.PopupHolder;
import app.setting.ui.SettingClickListener;
import j8.BaseActivity;

/**
 * Settings: my information, rate the app, blocked users, system messages, contact us and about.
 * The log-out row opens its confirm popup (popup.PopupHolder); its confirm logs out (app.util.helper.LogoutHelper).
 */
public class SettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_setting_user_info).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.tv_setting_rate).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.tv_setting_contact).setOnClickListener(new ContactUsClickListener(this));
        // The blocks row, as the dispatcher (com.luck.picture.lib.adapter.a_2 case 13, out of the build) does it.
        findViewById(R.id.tv_setting_blocks).setOnClickListener(v -> open(SettingBlocksActivity.class));
        findViewById(R.id.tv_setting_system_msg).setOnClickListener(v -> open(SystemMsgActivity.class));
        findViewById(R.id.tv_setting_about).setOnClickListener(v -> open(AboutActivity.class));
        findViewById(R.id.tv_setting_logout).setOnClickListener(new PopupClickListener(new PopupHolder(this, new SettingPopupCallback(this)), 0));
    }

    private void open(Class<?> screen) {
        Context context = activity;
        context.startActivity(new Intent(context, screen));
    }
}
