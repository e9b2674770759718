/*
 * PayPromptDialog listener for ItInfoActivity. Confirming starts VipActivity with "1" and false,
 * and cancelling does nothing.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.VipActivity;
import app.dialog.PayPromptDialog;

public final class VipDialogCallback implements PayPromptDialog.PayResultListener {
    public final ItInfoActivity activity;

    public VipDialogCallback(ItInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        VipActivity.start(activity, "1", false);
    }

    /**
     * Empty, so cancelling opens no screen.
     */
    @Override
    public final void onCancel() {

    }
}
