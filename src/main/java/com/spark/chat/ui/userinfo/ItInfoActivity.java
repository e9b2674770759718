package com.spark.chat.ui.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import j8.BaseActivity;

/**
 * Another user's profile page, for the user whose string id comes in "userStringId". The page
 * content comes with the profile area.
 */
public class ItInfoActivity extends BaseActivity {

    public static void start(Context context, String userStringId) {
        Intent intent = new Intent(context, ItInfoActivity.class);
        intent.putExtra("userStringId", userStringId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
