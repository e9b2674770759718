/*
 * Click listener for the profile tab's VIP entries (code 0) and its recent visitors row (code 1,
 * or any other code).
 */
package com.spark.chat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.spark.chat.ui.vip.RecentVisitorsActivity;
import com.spark.chat.ui.vip.VipActivity;

/**
 * @see OwnFragment#initView()
 */
public final class VipClickListener implements View.OnClickListener {

    public final int action;
    public final OwnFragment fragment;

    public VipClickListener(final OwnFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Opens the VIP screen through its start helper with the arguments fixed here.
                VipActivity.start(fragment.getContext(), "2", true);
                break;
            default:
                // The visitor count and avatars are hidden before leaving the tab. They return
                // only when bindUser runs again with a recent visitor count above 0.
                fragment.binding.tvVisitorNum.setVisibility(View.GONE);
                fragment.binding.rlVisitorHeaders.setVisibility(View.GONE);
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, RecentVisitorsActivity.class));
        }
    }
}
