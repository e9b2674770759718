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
import listener.ConsumeCallback;
import listener.ProductQueryCallback;
import listener.PurchasesUpdatedCallback;
import billing.j_2;
import j8.BaseActivity;

public final class GooglePayManager {


    public BillingClientHolder billingClient;

    public final Activity activity;

    public List<j_2> products;


    public final class ConsumeListener implements ConsumeCallback {
    }

    public final class QueryListener implements ProductQueryCallback {
    }

    public final class PurchaseUpdateListener implements PurchasesUpdatedCallback {
        /**
         * Each purchase is sent to the server for verification; purchases with no product id are
         * skipped.
         */
        public void onPurchasesUpdated(List<Purchase> purchases) {
            for (Purchase purchase : purchases) {
                purchase.getClass();
                ArrayList productIds = new ArrayList<>();
                // A "productIds" array takes precedence over a single "productId" field.
                if (purchase.c.has("productIds")) {
                    JSONArray array = purchase.c.optJSONArray("productIds");
                    if (array != null) {
                        for (int i = 0; i < array.length(); ++i) {
                            productIds.add(array.optString(i));
                        }
                    }
                } else if (purchase.c.has("productId")) {
                    productIds.add(purchase.c.optString("productId"));
                }

                if (productIds.size() > 0) {
                    GooglePayReq wooServiceRequest = new GooglePayReq();
                    wooServiceRequest.purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    // Only the first product id is reported, even when a purchase carries several.
                    wooServiceRequest.goodsId = (String) productIds.get(0);
                    wooServiceRequest.aaId = ViewFinder.getAaId();
                    // orderId is set only when present and non-empty, otherwise it stays at the
                    // request's default.
                    if (purchase.a() != null && !TextUtils.isEmpty((String) purchase.a().b)) {
                        wooServiceRequest.orderId = (String) purchase.a().b;
                    }

                    android.support.v4.media.session.a_2.n(new StringBuilder("purchaseToken:").append(wooServiceRequest.purchaseToken)
                            .append(",req.goodsId:").append(wooServiceRequest.goodsId).append(",req.aaId:").append(wooServiceRequest.aaId)
                            .append(",req.orderId:"), wooServiceRequest.orderId, "GooglePayUtils", "onPurchaseSuccess", 6001);
                    ApiRequests api = ApiRequests.Instance.instance;
                    // Verification success consumes the purchase and notifies this manager's
                    // listeners.
                    PurchaseVerifyCallback callback = new PurchaseVerifyCallback(GooglePayManager.this, purchase);
                    api.api.getClass();
                    HttpHelper.postJson("/x3L6n_NEc4iuPsPGQilT1g==/90VHhAdiyLjmUP8iQ8CDVHyS7CMnZJ3zjRNib7Jcog4=", wooServiceRequest,
                            GoogleRe.class, callback);
                }
            }
        }
    }

    public ArrayList listeners = new ArrayList<>();

    public Handler handler = new Handler(Looper.getMainLooper());

    public interface PayListener {

        void onSuccess(GoogleRe response);

        void onFailure();
    }

    /**
     * Static holder listeners are global; constructing a manager replaces those of any earlier
     * manager, so only the newest manager receives billing events.
     */
    public GooglePayManager(BaseActivity activity) {

        this.activity = activity;
        // Listeners are cleared before new ones are installed so no callback reaches a previous
        // manager in between.
        BillingClientHolder.purchaseUpdateListener = null;
        BillingClientHolder.queryListener = null;
        BillingClientHolder.consumeListener = null;
        u1.c_2.a_2 builder = BillingClientHolder.builder;
        // The builder is optional; its field is cleared only when one exists.
        if (builder != null) {
            builder.c = null;
        }

        BillingClientHolder pool = BillingClientHolder.instance;
        GooglePayManager.PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener();
        BillingClientHolder.purchaseUpdateListener = purchaseListener;
        BillingClientHolder.queryListener = new QueryListener();
        BillingClientHolder.consumeListener = new ConsumeListener();
        this.billingClient = pool;


    }

}
