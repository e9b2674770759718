package com.spark.chat.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import j8.BaseActivity;

/**
 * Diamond recharge page; "fromOwn" says it was opened from the own page. The page content comes
 * with the VIP area.
 */
public class DiamondActivity extends BaseActivity {

    public static void start(Context context, boolean fromOwn) {
        Intent intent = new Intent(context, DiamondActivity.class);
        intent.putExtra("fromOwn", fromOwn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
