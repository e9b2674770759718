/*
 * Handles every BasePopup dismissal: stops the countdown timer if one exists, then calls
 * onCountdownFinished.
 */
package app.vip;

import android.widget.PopupWindow;

import java.util.Timer;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final BasePopup popup;

    public PopupDismissListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        Timer timer = popup.timer;
        // timer stays null until show has run.
        if (timer != null) {
            timer.cancel();
        }
        popup.onCountdownFinished();
    }
}
