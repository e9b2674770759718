/*
 * Payment prompt callback for PrevalentFragment: confirming starts VipActivity from the fragment's
 * context with the arguments "1" and false, and cancelling does nothing.
 */
package app.prevalent;

import app.dialog.PayPromptDialog;
import com.spark.chat.ui.vip.VipActivity;

public final class VipDialogListener implements PayPromptDialog.PayResultListener {
    public final PrevalentFragment fragment;

    public VipDialogListener(PrevalentFragment prevalentFragment) {
        this.fragment = prevalentFragment;
    }

    @Override // app.dialog.PayPromptDialog.PayResultListener
    public final void onConfirm() {
        VipActivity.start(this.fragment.getContext(), "1", false);
    }

    @Override // app.dialog.PayPromptDialog.PayResultListener
    public final void onCancel() {
    }
}
