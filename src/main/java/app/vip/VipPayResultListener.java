/*
 * Listener for the pay prompt dialog. Cancelling finishes the VIP activity, while confirming
 * leaves the screen open.
 */
package app.vip;

import com.spark.chat.ui.vip.VipActivity;
import app.dialog.PayPromptDialog;

public final class VipPayResultListener implements PayPromptDialog.PayResultListener {
    public final VipActivity activity;

    public VipPayResultListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // app.dialog.PayPromptDialog.PayResultListener
    public void onConfirm() {

    }

    @Override // app.dialog.PayPromptDialog.PayResultListener
    public void onCancel() {
        this.activity.finish();
    }
}
