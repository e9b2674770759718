/*
 * Reacts to a goods-loading error by setting the DiamondActivity's goodsLoadState to 2 and
 * refreshing its load-state display; the ErrorData contents go unused.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class DiamondErrorObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondErrorObserver(DiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        t = (ErrorData) t;
        activity.goodsLoadState = 2;
        activity.updateLoadState();
    }
}
