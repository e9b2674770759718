package billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import app.billing.BillingClientHolder;
import app.billing.GooglePayManager;
import app.billing.NotifyListenersTask;
import j8.BaseActivity;

/**
 * The shop pages' pay helper: buys a goods on Google Play for an order of the app. The order id
 * travels as the purchase's obfuscated profile id; the purchase is verified by the backend
 * (GooglePayManager). Without the Play service the connection fails and the listeners hear the
 * failure: nothing is bought.
 */
public final class BillingManager {
    /** What the purchases the library reports are handed to. */
    public interface PurchasesListener {
        void onPurchasesUpdated(List<Purchase> list);
    }

    public final BaseActivity activity;
    public final GooglePayManager manager;

    public BillingManager(BaseActivity activity, GooglePayManager.PayListener listener) {
        this.activity = activity;
        this.manager = new GooglePayManager(activity);
        manager.listeners.add(listener);
    }

    /** The purchase's JSON as Play sent it. */
    public static JSONObject json(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void pay(String goodsId, String orderId) {
        BillingClientHolder.connect(activity, new BillingClientHolder.ReadyCallback() {
            @Override
            public void onReady(BillingClient client) {
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(goodsId).setProductType(BillingClient.ProductType.INAPP).build()))
                        .build();
                client.queryProductDetailsAsync(params, (result, details) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                        onFailed(result);
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() -> launch(client, details.get(0), orderId));
                });
            }

            @Override
            public void onFailed(BillingResult result) {
                manager.handler.post(new NotifyListenersTask(manager));
            }
        });
    }

    private void launch(BillingClient client, ProductDetails details, String orderId) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .setObfuscatedProfileId(orderId)
                .build();
        BillingResult result = client.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            manager.handler.post(new NotifyListenersTask(manager));
        }
    }
}
