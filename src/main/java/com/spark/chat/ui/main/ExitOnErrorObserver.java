/*
 * Observer that reacts to any change, whatever the value, by setting firstBackPress and sending
 * the activity's task to the background.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

public final class ExitOnErrorObserver implements Observer {

    public final MainActivity activity;

    public ExitOnErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        this.activity.firstBackPress = true;
        // With true the task moves back even when this activity is not the task root.
        this.activity.moveTaskToBack(true);
    }
}
