/*
 * Dialog listener that opens the diamond screen from the fragment's host activity on confirm;
 * cancel does nothing.
 */
package com.spark.chat.ui.main;

import app.dialog.DiamondBackDialog;

import com.spark.chat.ui.vip.DiamondActivity;

public final class DiamondOpenCallback implements DiamondBackDialog.Listener {

    public final androidx.fragment.app.Fragment fragment;

    public DiamondOpenCallback(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // getActivity() is read at confirm time, so the fragment should still be attached when the
        // dialog is confirmed.
        DiamondActivity.start(this.fragment.getActivity(), false);
    }

    @Override
    public void onCancel() {
    }
}
