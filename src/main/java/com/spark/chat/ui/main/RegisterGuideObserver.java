/*
 * Observer that fills the register-guide popup (title, content and user list) from a
 * RegisterGuideRe and then shows it centred over the activity. A null value leaves the popup
 * untouched and hidden. Showing needs an attached window token, an existing popup that is not
 * already showing, and an activity that is not destroyed.
 */
package com.spark.chat.ui.main;

import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import app.dialog.RegisterGuidePopup;

import com.lannelio.woodata.entities.response.RegisterGuideRe;

public final class RegisterGuideObserver implements Observer {

    public final MainActivity activity;

    public RegisterGuideObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        RegisterGuideRe re = (RegisterGuideRe) object;
        if (re != null) {
            RegisterGuidePopup dialog = this.activity.dialogHelper;
            dialog.contentView.setText(re.content);
            dialog.titleView.setText(re.title);
            // The users list goes straight to the popup's adapter and replaces its current rows.
            dialog.adapter.setList(re.users);
            if (dialog.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                PopupWindow popupWindow = dialog.popupWindow;
                if (popupWindow != null && !popupWindow.isShowing() && !dialog.activity.isDestroyed()) {
                    dialog.popupWindow.update();
                    dialog.popupWindow.showAtLocation(dialog.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
