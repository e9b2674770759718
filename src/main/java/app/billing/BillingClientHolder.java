package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.util.ViewFinder;
import billing.BillingManager;

/**
 * The one Play billing client of the process and the listeners of the newest GooglePayManager.
 * Purchases the library reports go to {@link #purchaseUpdateListener} (through
 * ViewFinder.notifyListChanged).
 */
public final class BillingClientHolder {
    public static final BillingClientHolder instance = new BillingClientHolder();
    public static BillingClient client;
    public static BillingClient.Builder builder;
    public static BillingManager.PurchasesListener purchaseUpdateListener;
    public static Object queryListener;
    public static Object consumeListener;

    /** What waits for the client to be connected. */
    public interface ReadyCallback {
        void onReady(BillingClient client);

        void onFailed(BillingResult result);
    }

    public static final PurchasesUpdatedListener PURCHASES = (result, purchases) -> {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            ViewFinder.notifyListChanged((java.util.List) purchases);
        }
    };

    /** Builds the client once and connects it; the callback hears the connection's answer. */
    public static void connect(Context context, ReadyCallback callback) {
        if (client == null) {
            builder = BillingClient.newBuilder(context.getApplicationContext()).setListener(PURCHASES).enablePendingPurchases();
            client = builder.build();
        }
        BillingClient c = client;
        if (c.isReady()) {
            callback.onReady(c);
            return;
        }
        c.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onReady(c);
                } else {
                    callback.onFailed(result);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
