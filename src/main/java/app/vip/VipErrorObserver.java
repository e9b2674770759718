/*
 * Observer for a pay-list error. It sets the VIP activity's payListState to 2 and asks the
 * activity to refresh its load state, so the screen can reflect the failure.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class VipErrorObserver implements Observer {
    public final VipActivity activity;

    public VipErrorObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        final VipActivity vipActivity = this.activity;
        vipActivity.payListState = 2;
        vipActivity.refreshLoadState();
    }
}
