package com.spark.chat.ui.setting;

import android.os.Bundle;

import com.spark.chat.R;
import com.spark.chat.ui.webview.HtmlActivity;

import app.setting.ui.ThirdPartyBindObserver;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * Offers to link the account to a third-party sign-in; a link made closes the screen. The link
 * button's sign-in step is login.ThirdPartyLoginHelper.link (not yet written): not joined.
 */
public class ThirdPartyLinkActivity extends BaseViewModelActivity<UserInformationViewModel, BaseBinding> {
    public static final String PRIVACY_URL = "https://cdn.chatapp.example/app/privacy_policy.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_link);
        viewModel.bindResult.observe(this, new ThirdPartyBindObserver(this));
        // The privacy link, as the dispatcher (com.luck.picture.lib.adapter.a_2 case 15, out of the build) does it.
        findViewById(R.id.tv_link_privacy).setOnClickListener(v -> HtmlActivity.start(this, PRIVACY_URL));
    }
}
