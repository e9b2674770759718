package com.spark.chat.ui.main;

import app.follow.FollowFragment;
import app.dialog.DiamondBackDialog;

import com.spark.chat.ui.vip.DiamondActivity;

/**
 * Confirming opens the diamond screen; cancelling does nothing.
 */
public final class DiamondOpenCallback implements DiamondBackDialog.Listener {

    public final FollowFragment fragment;

    public DiamondOpenCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        DiamondActivity.start(this.fragment.getActivity(), false);
    }

    @Override
    public void onCancel() {
    }
}
