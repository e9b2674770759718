package com.spark.chat.ui.setting;

import android.os.Bundle;

import com.spark.chat.R;

import j8.BaseViewModelActivity;

/**
 * The about screen; it has no view model (BaseViewModelActivity skips it). Its privacy-policy row
 * opens the page (com.luck.picture.lib.adapter.a_2 case 11).
 */
public class AboutActivity extends BaseViewModelActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.tv_about_privacy).setOnClickListener(new com.luck.picture.lib.adapter.a_2(this, 11));
    }
}
