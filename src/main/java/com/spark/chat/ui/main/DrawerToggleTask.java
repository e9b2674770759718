/*
 * Runnable that shows the dialog held by a MainDrawerObserver; that observer posts it to the
 * activity's main handler.
 */
package com.spark.chat.ui.main;

public final class DrawerToggleTask implements Runnable {

    public final MainDrawerObserver observer;

    public DrawerToggleTask(MainDrawerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.dialog.show();
    }
}
