/*
 * Pay prompt listener that opens VipActivity from the fragment's context on confirm, passing "1"
 * and false; cancel does nothing.
 */
package com.spark.chat.ui.main;

import app.dialog.PayPromptDialog;

import com.spark.chat.ui.vip.VipActivity;

public final class VipOpenCallback implements PayPromptDialog.PayResultListener {

    public final androidx.fragment.app.Fragment fragment;

    public VipOpenCallback(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        VipActivity.start(this.fragment.getContext(), "1", false);
    }

    @Override
    public void onCancel() {
    }
}
