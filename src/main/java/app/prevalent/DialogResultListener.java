/*
 * Sets the say-hi dialog's VIP mode from the action guard's answer and then shows it. A failed
 * check, or any flag other than 1, shows the non-VIP mode.
 */
package app.prevalent;

import app.dialog.SayHiDialog;
import app.lannelio.data.ActionGuard;

public final class DialogResultListener implements ActionGuard.ActionCallback {
    public final SayHiDialog dialog;

    public DialogResultListener(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed() {
        dialog.setSayHi(false);
        dialog.showPopup();
    }

    @Override
    public void onResult(int newMemberFlag) {
        dialog.setSayHi(newMemberFlag == 1);
        dialog.showPopup();
    }
}
