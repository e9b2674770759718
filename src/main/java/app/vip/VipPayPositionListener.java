/*
 * Callback that mirrors the pay-method selection into the VIP activity's selectedPayIndex. When
 * the selection is cleared, it stores -1 to mean nothing is chosen.
 */
package app.vip;

import com.spark.chat.ui.vip.VipActivity;
import app.lannelio.data.ActionGuard.ActionCallback;

public final class VipPayPositionListener implements ActionCallback {

    public final VipActivity activity;

    public VipPayPositionListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // app.lannelio.data.ActionGuard.ActionCallback
    public void onSelected(int i) {
        this.activity.selectedPayIndex = i;
    }

    @Override // app.lannelio.data.ActionGuard.ActionCallback
    public void onCleared() {
        this.activity.selectedPayIndex = -1;
    }
}
