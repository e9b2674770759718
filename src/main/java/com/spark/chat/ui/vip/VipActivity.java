package com.spark.chat.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import j8.BaseActivity;

/**
 * Membership page. Callers say where it was opened from (a code in "source") and whether it was
 * opened from the own page ("fromOwn"). The page content comes with the VIP area.
 */
public class VipActivity extends BaseActivity {

    public static void start(Context context, String source, boolean fromOwn) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("fromOwn", fromOwn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, "0", false);
    }

    public static void open(Context context) {
        start(context);
    }
}
