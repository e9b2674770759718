/*
 * Click handler for a popup held in a PopupHolder, where type chooses the action: 0 shows the
 * popup, and any other value logs out and closes it.
 */
package app.setting.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import app.util.helper.LogoutHelper;
import popup.PopupHolder;

/*区分类型使用*/
public final class PopupClickListener implements View.OnClickListener {

    public final PopupHolder popupHolder;
    public final int type;

    public PopupClickListener(PopupHolder popupHolder, int type) {
        this.type = type;
        this.popupHolder = popupHolder;
    }

    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                PopupWindow popupWindow = popupHolder.popup;
                // The popup is shown only when it exists, is not already showing, and its context
                // is an Activity that is not destroyed. It is centred on that window's decor view.
                if (popupWindow != null && !popupWindow.isShowing()  && !((Activity) popupHolder.context).isDestroyed()) {
                    popupHolder.popup.update();
                    popupHolder.popup.showAtLocation(((Activity) popupHolder.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }

                break;

            default:
                    PopupHolder.PopupListener cb = popupHolder.listener;
                    if (cb != null) {
                        // The listener must be a SettingPopupCallback, which supplies the context
                        // for the logout. The popup is dismissed whether or not a listener is set.
                        LogoutHelper.logout2(((SettingPopupCallback) cb).activity.activity, false);
                    }
                    popupHolder.popup.dismiss();
                break;
        }
    }
}
