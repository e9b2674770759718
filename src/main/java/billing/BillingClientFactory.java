/*
 * Validates and assembles a BillingClient. A BillingClientBuilder is made from an Activity, and
 * the caller sets listener and pendingPurchasesEnabled on it. build then checks the context, the
 * listener and the pending-purchases flag, in that order, before delegating to
 * BillingClient.newBuilder.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public abstract class BillingClientFactory {

    public static final class BillingClientBuilder {
        /**
         * The mutable fields are volatile, so a value set on one thread is seen by a build call on
         * another.
         */
        public volatile PurchasesUpdatedListener listener;
        public volatile boolean pendingPurchasesEnabled;
        public final Context context;

        public final BillingClient build() {
            Context context = this.context;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (this.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // pendingPurchasesEnabled starts false, so build throws unless the caller has set it
            // to true first.
            if (this.pendingPurchasesEnabled) {
                return BillingClient.newBuilder(context).setListener(this.listener).enablePendingPurchases().build();
            }
            throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
        }

        public BillingClientBuilder(Activity context) {
            this.context = context;
        }
    }
}
