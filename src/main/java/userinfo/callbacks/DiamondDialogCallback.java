/*
 * Listener for a DiamondBackDialog over ItInfoActivity. Confirming opens DiamondActivity with
 * false as its second argument, and cancelling does nothing.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.DiamondActivity;
import app.dialog.DiamondBackDialog;

public final class DiamondDialogCallback implements DiamondBackDialog.Listener {
    public final ItInfoActivity activity;

    public DiamondDialogCallback(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        DiamondActivity.start(activity, false);
    }

    /**
     * Empty, so dismissing the dialog this way starts no screen.
     */
    @Override
    public final void onCancel() {

    }
}
