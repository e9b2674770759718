/*
 * When an order-creation result arrives, starts payment through the DiamondActivity's pay helper
 * using that result's goods id and order id.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.CreateOrderRe;

public final class CreateOrderObserver implements Observer {
    public final DiamondActivity activity;

    public CreateOrderObserver(DiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        var createOrderRe = (CreateOrderRe) t;
        activity.payHelper.pay(createOrderRe.goodsId, createOrderRe.orderId);
    }
}
