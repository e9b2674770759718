/*
 * Opens the VIP screen when a clicked link's target is "vip", in any letter case.
 */
package adapter;

import app.util.helper.HtmlTextUtils.LinkClickHandler;

import com.spark.chat.ui.vip.VipActivity;

/**
 * VIP链接点击处理
 */
public final class VipLinkListener implements LinkClickHandler {

    public final SystemMsgAdapter fragment;

    public VipLinkListener(SystemMsgAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLinkClick(String s) {
        // Matching ignores case, so "VIP" also opens the screen; any other target, or null, does
        // nothing.
        if ("vip".equalsIgnoreCase(s)) VipActivity.start(fragment.getContext(), "2", false);
    }
}
