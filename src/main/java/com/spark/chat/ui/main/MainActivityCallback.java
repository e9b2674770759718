package com.spark.chat.ui.main;

import dialog.BlissRetentionDialog;

/**
 * Holds the activity for the BlissRetentionDialog listener.
 */
public final class MainActivityCallback implements BlissRetentionDialog.Listener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
