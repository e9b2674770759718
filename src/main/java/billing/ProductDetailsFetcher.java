/*
 * Runs a product details query as a Callable. The requested ids are split into batches, and each
 * batch is sent to the billing service in a Bundle. JSON entries in the reply are parsed into
 * ProductDetails, and the collected list, with a response code and message, is handed to the
 * callback once at the end. The loop stops at the first failing batch, but products from earlier
 * batches are still delivered. call returns null; the outcome reaches the caller only through the
 * callback.
 */
package billing;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mb.ProductDetailsCallback;

import org.json.JSONException;

public final class ProductDetailsFetcher implements Callable {
    public final BillingClientImpl client;
    public final ProductDetailsCallback callback;
    public final ProductQuery request;

    public ProductDetailsFetcher(BillingClientImpl client, ProductQuery productDetailsParams, ProductDetailsCallback listener) {
        this.client = client;
        this.request = productDetailsParams;
        this.callback = listener;
    }

    @Override
    public final Object call() {
        BillingClientImpl billingClientImpl = this.client;
        ProductQuery productQuery = this.request;
        ProductDetailsCallback productDetailsCallback = this.callback;
        ArrayList<ProductDetails> arrayList = new ArrayList<>();
        List items = productQuery.items;
        // The type of the first item is used for every batch, and get(0) throws if the query holds
        // no items, before the callback is reached.
        String productType = ((ProductQuery.ProductQueryItem) items.get(0)).productType;
        List allItems = this.request.items;
        int size = allItems.size();
        String debugMessage = "";
        int responseCode = 0;
        // products are queried in batches of at most 20 ids
        fetch:
        for (int start = 0; start < size; start += 20) {
            int next = start + 20;
            // end is capped at size; for 45 items the batches are [0,20), [20,40) and [40,45).
            int end = next > size ? size : next;
            // The sublist is copied, so the batch does not remain a view over the request's list.
            ArrayList batch = new ArrayList(allItems.subList(start, end));
            ArrayList<String> productIds = new ArrayList<>();
            int batchSize = batch.size();
            for (int i = 0; i < batchSize; i++) {
                productIds.add(((ProductQuery.ProductQueryItem) batch.get(i)).productId);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", productIds);
            bundle.putString("playBillingLibraryVersion", billingClientImpl.libraryVersion);
            Bundle responseBundle;
            try {
                // Any exception from the service call ends all batching with code 6.
                responseBundle = billingClientImpl.service.zzl(17, billingClientImpl.context.getPackageName(), productType, bundle, zzb.zzg(billingClientImpl.libraryVersion, batch, null));
            } catch (Exception e) {
                zzb.zzp("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                responseCode = 6;
                debugMessage = "An internal error occurred.";
                break;
            }
            if (responseBundle == null) {
                zzb.zzo("BillingClient", "queryProductDetailsAsync got empty product details response.");
                responseCode = 4;
                debugMessage = "Item is unavailable for purchase.";
                break;
            }
            // A DETAILS_LIST key marks success; its entries are JSON strings, one per product.
            if (responseBundle.containsKey("DETAILS_LIST")) {
                ArrayList<String> stringArrayList = responseBundle.getStringArrayList("DETAILS_LIST");
                if (stringArrayList == null) {
                    zzb.zzo("BillingClient", "queryProductDetailsAsync got null response list");
                    responseCode = 4;
                    debugMessage = "Item is unavailable for purchase.";
                    break;
                }
                for (int i = 0; i < stringArrayList.size(); i++) {
                    String json = stringArrayList.get(i);
                    try {
                        ProductDetails productDetails = new ProductDetails(json);
                        zzb.zzn("BillingClient", "Got product details: ".concat(productDetails.toString()));
                        arrayList.add(productDetails);
                    } catch (JSONException e) {
                        zzb.zzp("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                        responseCode = 6;
                        debugMessage = "Error trying to decode SkuDetails.";
                        // Leaves both loops through the fetch label; products parsed before this
                        // entry stay in the list.
                        break fetch;
                    }
                }
            } else {
                // Without DETAILS_LIST, the code and message are read from the bundle itself
                // through zzb.zzb and zzb.zzk.
                responseCode = zzb.zzb(responseBundle, "BillingClient");
                debugMessage = zzb.zzk(responseBundle, "BillingClient");
                if (responseCode != 0) {
                    zzb.zzo("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                    break;
                }
                zzb.zzo("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                // A zero code with no list is still reported as code 6, but the message read from
                // the bundle is kept.
                responseCode = 6;
                break;
            }
        }
        // Reaching here without a break leaves code 0 and the initial message.
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        productDetailsCallback.onResult(billingResult, arrayList);
        return null;
    }
}
