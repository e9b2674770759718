package com.spark.chat.ui.main;

import app.follow.FollowFragment;
import app.dialog.PayPromptDialog;

import com.spark.chat.ui.vip.VipActivity;

/**
 * Confirming opens the VIP screen with source "1"; cancelling does nothing.
 */
public final class VipOpenCallback implements PayPromptDialog.PayResultListener {

    public final FollowFragment fragment;

    public VipOpenCallback(FollowFragment fragment) {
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
