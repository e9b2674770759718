/*
 * Observer that, on a true value, posts a DrawerToggleTask to the activity's main handler so the
 * dialog is shown on a later main-loop pass.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import app.dialog.BaseDialog;

public final class MainDrawerObserver implements Observer {

    public final MainActivity activity;
    public final BaseDialog dialog;

    public MainDrawerObserver(MainActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object object) {
        // The value is unboxed, so it must be a non-null Boolean; false does nothing.
        if ((boolean) object) {
            this.activity.mainHandler.post(new DrawerToggleTask(this));
        }
    }
}
