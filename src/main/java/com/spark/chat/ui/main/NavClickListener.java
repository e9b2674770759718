/*
 * Click listener for the profile tab that chooses its target screen from the action code.
 * OwnFragment passes 0 for the user row, which opens profile editing, and 1 for the settings row.
 */
package com.spark.chat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.spark.chat.ui.setting.EditInfoActivity;
import com.spark.chat.ui.setting.SettingActivity;

/**
 * 第一项，去查看自己的个人资料
 * 第二项，去设置页面
 * @see OwnFragment#initView()
 */
public final class NavClickListener implements View.OnClickListener {

    public final int action;
    public final OwnFragment fragment;

    public NavClickListener(final OwnFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Both branches read the fragment's context at click time, so the fragment must
                // still be attached. Any code other than 0 opens SettingActivity.
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, EditInfoActivity.class));
                break;
            }
            default: {
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        }
    }
}
