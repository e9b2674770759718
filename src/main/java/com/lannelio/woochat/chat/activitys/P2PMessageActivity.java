package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannelio.woodata.entities.UserBean;

/**
 * The one-to-one chat screen, opened with the "account" (IM id) and "userBean" extras.
 */
public class P2PMessageActivity extends AppCompatActivity {
    public String account;
    public UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
    }
}
