/*
 * Handles the server's reply to a purchase verification request posted by GooglePayManager. A
 * failed request only shows a toast with the error code. A reply whose result is 1 consumes the
 * purchase when the billing client exists and is ready, then shows a success toast and posts
 * NotifySuccessTask to the manager's handler. Any other result does nothing.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.spark.chat.R;
import com.spark.chat.app.WooApplication;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import org.json.JSONObject;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import app.util.ToastUtil;

import billing.BillingManager;

public final class PurchaseVerifyCallback implements HttpResponeListener {

    public final GooglePayManager manager;
    public final Purchase purchase;

    public PurchaseVerifyCallback(GooglePayManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        // The message is the localized failure text plus the code, so code 500 gives "<failure
        // text>:500"; listeners are not notified on this path.
        sb.append(WooApplication.instance.getApplicationContext().getString(R.string.google_pay_failed)).append(":").append(code);
        ToastUtil.showText(sb.toString());
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String url, Object response) {
        GoogleRe resp = (GoogleRe) response;
        // The null check comes first because result is unboxed for the comparison; a null or non-1
        // result skips consumption, the toast and the notification.
        if (resp.result != null && resp.result == 1) {
            Purchase purchase = this.purchase;
            // 服务端校验成功后消耗该购买
            if (BillingClientHolder.client != null) {
                JSONObject json = BillingManager.json(purchase);
                // Same token lookup as the request: the token key first, purchaseToken as the
                // fallback.
                String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(purchaseToken);
                BillingClient client = BillingClientHolder.client;
                // The listener ignores the consume outcome, so the toast and notification below
                // never wait on it.
                ConsumeResponseListener listener = (result, token) -> { };
                // Even on this branch the success toast and notification below still run.
                if (!client.isReady()) {
                    // not connected: nothing is consumed
                } else {
                    client.consumeAsync(consumeParams.build(), listener);
                }
            }
            ToastUtil.showTextRes(R.string.google_pay_success, 0);
            this.manager.handler.post(new NotifySuccessTask(this.manager, resp));
        }
    }
}
