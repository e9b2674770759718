/*
 * Sends each updated Google Play purchase to the server for verification and holds the state that
 * later success notifications read. The constructor clears the static listeners on
 * BillingClientHolder and detaches the builder's listener, then installs a fresh purchase, query
 * and consume listener and keeps the shared holder instance, so the most recently built manager
 * owns those callbacks. PurchaseUpdateListener turns each purchase into a GooglePayReq and posts
 * it with a PurchaseVerifyCallback. That callback later posts work to this manager's handler, and
 * the posted task walks the listeners list.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.lannelio.woodata.entities.request.GooglePayReq;
import com.lannelio.woodata.entities.response.GoogleRe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;
import app.util.ViewFinder;
import billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import j8.BaseActivity;

public final class GooglePayManager {


    /**
     * Shared BillingClientHolder instance taken in the constructor; its static listener fields are
     * the ones replaced there.
     */
    public BillingClientHolder billingClient;

    public final Activity activity;

    public List<ProductDetails> products;


    /**
     * Empty class whose instance the constructor stores in BillingClientHolder beside the query
     * and purchase listeners.
     */
    public final class ConsumeListener {
    }

    public final class QueryListener {
    }

    public final class PurchaseUpdateListener implements BillingManager.PurchasesListener {
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Each purchase is handled on its own, so a batch of n purchases sends up to n
            // verification requests.
            for (Purchase purchase : purchases) {
                purchase.getClass();
                ArrayList productIds = new ArrayList<>();
                // Product ids come from the purchase JSON: a productIds array takes precedence,
                // else a single productId; a purchase with neither is skipped by the size check
                // below.
                if (BillingManager.json(purchase).has("productIds")) {
                    JSONArray array = BillingManager.json(purchase).optJSONArray("productIds");
                    if (array != null) {
                        for (int i = 0; i < array.length(); ++i) {
                            productIds.add(array.optString(i));
                        }
                    }
                } else if (BillingManager.json(purchase).has("productId")) {
                    productIds.add(BillingManager.json(purchase).optString("productId"));
                }

                if (productIds.size() > 0) {
                    GooglePayReq wooServiceRequest = new GooglePayReq();
                    // The token is read from the token key, falling back to purchaseToken when
                    // token is absent.
                    wooServiceRequest.purchaseToken = BillingManager.json(purchase).optString("token", BillingManager.json(purchase).optString("purchaseToken"));
                    // Only the first id is sent: for productIds ["gold_100", "gold_500"] goodsId
                    // becomes gold_100.
                    wooServiceRequest.goodsId = (String) productIds.get(0);
                    wooServiceRequest.aaId = ViewFinder.getAaId();
                    // orderId is set only when account identifiers exist and carry a non-empty
                    // profile id; otherwise it keeps GooglePayReq's default.
                    if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
                        wooServiceRequest.orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                    }

                    android.util.Log.d("GooglePayUtils", new StringBuilder("purchaseToken:").append(wooServiceRequest.purchaseToken)
                            .append(",req.goodsId:").append(wooServiceRequest.goodsId).append(",req.aaId:").append(wooServiceRequest.aaId)
                            .append(",req.orderId:").append(wooServiceRequest.orderId).toString());
                    ApiRequests api = ApiRequests.Instance.instance;
                    // The callback keeps this manager and the purchase, so after server
                    // verification it can consume that purchase and notify this manager's
                    // listeners.
                    PurchaseVerifyCallback callback = new PurchaseVerifyCallback(GooglePayManager.this, purchase);
                    api.api.getClass();
                    HttpHelper.postJson("/x3L6n_NEc4iuPsPGQilT1g==/90VHhAdiyLjmUP8iQ8CDVHyS7CMnZJ3zjRNib7Jcog4=", wooServiceRequest,
                            GoogleRe.class, callback);
                }
            }
        }
    }

    /**
     * Raw list of PayListener objects; NotifySuccessTask and NotifyListenersTask cast and iterate
     * it.
     */
    public ArrayList listeners = new ArrayList<>();

    /**
     * Bound to the main looper, so tasks posted here run listener callbacks on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public interface PayListener {

        void onSuccess(GoogleRe response);

        void onFailure();
    }

    public GooglePayManager(BaseActivity activity) {

        this.activity = activity;
        // Old listeners are cleared and the builder's listener detached before new ones are
        // installed, so no earlier manager's listeners stay registered in the holder.
        BillingClientHolder.purchaseUpdateListener = null;
        BillingClientHolder.queryListener = null;
        BillingClientHolder.consumeListener = null;
        BillingClient.Builder builder = BillingClientHolder.builder;
        if (builder != null) {
            builder.setListener(null);
        }

        BillingClientHolder pool = BillingClientHolder.instance;
        GooglePayManager.PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener();
        BillingClientHolder.purchaseUpdateListener = purchaseListener;
        BillingClientHolder.queryListener = new QueryListener();
        BillingClientHolder.consumeListener = new ConsumeListener();
        this.billingClient = pool;


    }

}
