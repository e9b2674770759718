package mb;

import java.util.List;

import billing.BillingResult;

/**
 * Hears a product query's result and the details found.
 */
public interface ProductDetailsCallback {
    void onResult(BillingResult result, List list);
}
