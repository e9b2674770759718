/*
 * Handles the order request for a Google Play purchase on the VipViewModel. On success it stamps
 * the returned CreateOrderRe with pay type "googlepay", publishes it to createOrderResult, then
 * logs the purchase to analytics. Start and failure go to the view model's shared handlers.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import analytics.AnalyticsLogger;

public final class GooglePayListener implements HttpResponeListener {

    public final VipViewModel model;
    public final String payType;
    public final String goodsId;
    public final String orderId;

    public GooglePayListener(VipViewModel model, String goodsId, String orderId) {
        this.model = model;
        this.payType = "googlepay";
        this.goodsId = goodsId;
        this.orderId = orderId;
    }

    @Override
    public void onStart(String url) {
        model.onRequestStart(url);
    }

    @Override
    public void onSuccess(String url, Object object) {
        CreateOrderRe createOrderRe = (CreateOrderRe) object;
        // Sets the pay type here, replacing any value the response carried.
        createOrderRe.payType = this.payType;
        model.createOrderResult.setValue(createOrderRe);
        // Logging follows publishing and uses the ids given at construction, not the response's
        // fields.
        AnalyticsLogger.AnalyticsTracker.INSTANCE.logPurchase(goodsId, orderId);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable th) {
        model.onRequestFailure(errorCode, th.getMessage(), url);
    }

    @Override
    public void onFinished() {

    }
}
