package com.spark.chat.ui.setting;

import android.os.Bundle;

import com.spark.chat.R;

import app.setting.ui.ThirdPartyBindAltObserver;
import app.setting.ui.ThirdPartyBindObserver;
import app.util.ToastUtil;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * Offers to link the account to a third-party sign-in; a link made (either of the view model's bind
 * answers) closes the screen. The link
 * button's sign-in step is login.ThirdPartyLoginHelper.link (com.luck.picture.lib.adapter.e_2 case 8).
 */
public class ThirdPartyLinkActivity extends BaseViewModelActivity<UserInformationViewModel, BaseBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_link);
        viewModel.bindResult.observe(this, new ThirdPartyBindObserver(this));
        viewModel.bindSuccess.observe(this, new ThirdPartyBindAltObserver(this));
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(R.string.network_is_not_available, 0);
        });
        findViewById(R.id.tv_link_privacy).setOnClickListener(new com.luck.picture.lib.adapter.a_2(this, 15));
        findViewById(R.id.tv_link_google).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 8));
    }
}
