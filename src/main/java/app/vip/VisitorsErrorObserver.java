/*
 * Observer for a visitors-loading error. It switches the visitors activity to load state 2, the
 * same value the VIP error observers assign to their states.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VisitorsActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class VisitorsErrorObserver implements Observer {
    public final VisitorsActivity activity;

    public VisitorsErrorObserver(VisitorsActivity visitorsActivity) {
        this.activity = visitorsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        VisitorsActivity visitorsActivity = this.activity;
        visitorsActivity.showLoadState(2);
    }
}
