/*
 * Popup listener that closes the popup as soon as it is shown, and opens UserInformationActivity
 * when it is dismissed.
 */
package com.spark.chat.ui.main;

import android.content.Intent;
import android.widget.PopupWindow;

import app.dialog.BaseDialog;

import com.spark.chat.ui.setting.UserInformationActivity;

public final class UserInfoPopupListener implements BaseDialog.Listener {

    public final MainActivity activity;

    public UserInfoPopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(PopupWindow popup) {
        // The popup is dismissed the moment it is shown.
        popup.dismiss();
    }

    @Override
    public void onDismiss(PopupWindow popup) {
        popup.dismiss();
        // The activity starts after the popup is dismissed; the response data is not passed in the
        // Intent.
        this.activity.startActivity(new Intent(this.activity, UserInformationActivity.class));
    }
}
