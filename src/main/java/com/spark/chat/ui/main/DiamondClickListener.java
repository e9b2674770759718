/*
 * Click listener for the profile tab that picks its destination from the action code fixed at
 * construction. OwnFragment uses code 0 for the diamond entry and code 1 for the login frame.
 */
package com.spark.chat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.spark.chat.ui.setting.ThirdPartyLinkActivity;
import com.spark.chat.ui.vip.DiamondActivity;

/**
 * @see OwnFragment#initView()
 */
public final class DiamondClickListener implements View.OnClickListener {

    public final int action;
    public final OwnFragment fragment;

    public DiamondClickListener(final OwnFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Code 0 opens the diamond screen through its own start helper; any other code, not only
        // 1, opens ThirdPartyLinkActivity with a plain intent. The fragment must be attached,
        // because its context is used directly.
        switch (action) {
            case 0:
                DiamondActivity.start(fragment.getContext(), true);
                break;
            default:
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, ThirdPartyLinkActivity.class));
        }
    }
}
