/*
 * Runnable that sends the callback's MainActivity task to the background, whether or not the
 * activity is the task root.
 */
package com.spark.chat.ui.main;

public final class MoveTaskToBackTask implements Runnable {

    public final MainActivityCallback callback;

    public MoveTaskToBackTask(MainActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.moveTaskToBack(true);
    }
}
