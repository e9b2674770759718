/*
 * Listener for the diamond back dialog. Cancelling finishes the diamond activity, while confirming
 * leaves the screen open.
 */
package app.vip;

import com.spark.chat.ui.vip.DiamondActivity;
import app.dialog.DiamondBackDialog;

public final class DiamondPayDialogListener implements DiamondBackDialog.Listener {
    public final DiamondActivity activity;

    public DiamondPayDialogListener(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override // app.dialog.DiamondBackDialog.Listener
    public void onCancel() {
        this.activity.finish();
    }

    @Override // app.dialog.DiamondBackDialog.Listener
    public void onConfirm() {

    }
}
