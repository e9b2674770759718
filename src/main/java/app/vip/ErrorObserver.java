/*
 * Handles a pay-list loading error by setting the DiamondActivity's payListLoadState to 2,
 * clearing selectedPosition to -1, then refreshing its load-state display; the error details go
 * unused.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class ErrorObserver implements Observer {

    public final DiamondActivity activity;

    public ErrorObserver(DiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        ErrorData errorData = (ErrorData) t;
        activity.payListLoadState = 2;
        activity.selectedPosition = -1;
        activity.updateLoadState();
    }
}
