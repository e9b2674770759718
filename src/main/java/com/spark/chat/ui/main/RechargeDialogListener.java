/*
 * Handles the recharge prompt that NearbyFragment shows: cancelling does nothing, and confirming
 * opens the VIP screen using the fragment's context.
 */
package com.spark.chat.ui.main;

import app.dialog.PayPromptDialog;
import com.spark.chat.ui.vip.VipActivity;

public final class RechargeDialogListener implements PayPromptDialog.PayResultListener {
    public final NearbyFragment fragment;

    public RechargeDialogListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }
    @Override
    public void onConfirm() {
        VipActivity.start(fragment.getContext(), "1", false);
    }
}
