package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;

import com.lannelio.woochat.chat.fragment.MessageFragment;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.spark.chat.R;

import j8.BaseActivity;

/**
 * The one-to-one chat screen, opened with the "account" (IM id) and "userBean" extras (and
 * "customization", "anchor" when given); it shows the conversation in its MessageFragment.
 */
public class P2PMessageActivity extends BaseActivity {
    public String account;
    public UserBean userBean;
    public MessageFragment messageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        setContentView(R.layout.activity_p2p_message);
        Bundle arguments = new Bundle();
        arguments.putString("account", account);
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putSerializable("anchor", getIntent().getSerializableExtra("anchor"));
        arguments.putSerializable("userBean", userBean);
        arguments.putSerializable("customization", getIntent().getSerializableExtra("customization"));
        messageFragment = new MessageFragment();
        messageFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fragment_container, messageFragment).commitNow();
    }
}
