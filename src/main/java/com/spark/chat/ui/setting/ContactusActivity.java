package com.spark.chat.ui.setting;

import android.os.Bundle;

import com.spark.chat.R;

import j8.BaseActivity;

/** How to reach the service: its contact text. */
public class ContactusActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
    }
}
