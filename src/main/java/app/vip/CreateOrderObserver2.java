/*
 * Observer that starts payment when an order-creation response arrives, passing the response's
 * goods id and order id to the VIP activity's payHelper.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CreateOrderRe;

public final class CreateOrderObserver2 implements Observer {
    public final VipActivity activity;

    public CreateOrderObserver2(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        CreateOrderRe createOrderRe = (CreateOrderRe) o;
        VipActivity vipActivity = this.activity;
        vipActivity.payHelper.pay(createOrderRe.goodsId, createOrderRe.orderId);
    }
}
