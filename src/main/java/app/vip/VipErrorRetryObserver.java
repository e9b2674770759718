/*
 * Observer for a banner-loading error. It sets the VIP activity's bannerState to 2, where
 * VipBannerObserver sets 1 on success, and then refreshes the load state.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class VipErrorRetryObserver implements Observer {
    public final VipActivity activity;

    public VipErrorRetryObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        VipActivity vipActivity = this.activity;
        vipActivity.bannerState = 2;
        vipActivity.refreshLoadState();
    }
}
