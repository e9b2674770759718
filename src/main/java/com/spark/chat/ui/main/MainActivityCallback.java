/*
 * Retention popup callback that keeps a reference to MainActivity; MoveTaskToBackTask reads that
 * activity.
 */
package com.spark.chat.ui.main;

import app.dialog.RetentionPopup;

public final class MainActivityCallback implements RetentionPopup.RetentionCallback {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
