/*
 * Holds the settings for launching a purchase flow as public fields, with nested holders for a
 * subscription update and for one product with its offer token; nothing here validates them.
 */
package billing;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean pending;
    public String accountId;
    public String obfuscatedAccountId;
    public UpdateParams subscriptionUpdateParams;
    public zzu service;
    public ArrayList skuDetailsList;
    public boolean showInVr;

    public static final class UpdateParams {
        public String purchaseToken;
        /**
         * Stays 0 unless a caller assigns another mode.
         */
        public int updateMode = 0;
    }

    public static final class ProductParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        /**
         * Copies both builder fields at construction, so later changes to the builder do not reach
         * this instance.
         */
        public ProductParams(ProductParamsBuilder productParamsBuilder) {
            this.productDetails = productParamsBuilder.productDetails;
            this.offerToken = productParamsBuilder.offerToken;
        }

        public static final class ProductParamsBuilder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
