/*
 * Builds an in-app product-details query from a list of product ids and hands it to the shared
 * billing client. Results go through a ProductDetailsCallback tied to BillingClientHolder's query
 * listener. The run does nothing when no client is held. Otherwise each id is validated and
 * wrapped, and the list is checked for emptiness and mixed types. On the paths where the query is
 * not dispatched, the callback is completed directly with an empty list.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import callback.ProductDetailsCallback;

import billing.d;
import billing.d0;
import billing.e0_2;
import billing.m_2;
import billing.w_2;

/**
 * 查询商品详情task
 */
public final class QueryProductDetailsTask implements Runnable {
    public final ArrayList productIds;
    public final String productType;

    /**
     * inapp=应用内产品（一次性）subs=订阅
     * 这里默认应用内产品
     *
     * @param productIds 产品id
     */
    public QueryProductDetailsTask(ArrayList productIds) {
        this.productIds = productIds;
        this.productType = "inapp";
    }

    @Override
    public final void run() {
        // Returns without touching the callback, so the query listener hears nothing when no
        // client exists.
        if (BillingClientHolder.client == null) {
            d client = BillingClientHolder.client;
            return;
        }
        ArrayList products = new ArrayList<>();
        boolean hasInApp = false;

        for (int i = 0; i < this.productIds.size(); ++i) {
            m_2.b_2.a_2 productBuilder = new m_2.b_2.a_2();
            productBuilder.a = (String) this.productIds.get(i);
            productBuilder.b = this.productType;
            // A null id in productIds throws here and ends the run, so no partial query is sent.
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }

            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }

            products.add(new m_2.b_2(productBuilder));
        }

        List productList = ImmutableList.copyOf(products);
        m_2.a_2 paramsBuilder = new m_2.a_2();
        // An empty productIds list reaches this check and throws, since the loop above added
        // nothing.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        boolean hasSubs = false;
        for (m_2.b_2 product : (List<m_2.b_2>) productList) {
            // Flags are OR-ed over all entries; because the constructor fixes one type for every
            // entry, at most one of them is set.
            hasInApp |= product.b.equals("inapp");
            hasSubs |= product.b.equals("subs");
        }

        if (hasInApp && hasSubs) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }

        paramsBuilder.a = zzu.zzk(productList);
        m_2 query = new m_2(paramsBuilder);
        d client = BillingClientHolder.client;
        ProductDetailsCallback callback = new ProductDetailsCallback(BillingClientHolder.queryListener, this.productType);
        // Each branch that does not dispatch the query completes the callback with an empty list
        // and a result taken from w_2 or the client, so the listener still gets an answer on those
        // paths.
        if (!client.a()) {
            callback.complete(w_2.g, new ArrayList<>());
        } else if (!client.o) {
            zzb.zzo("BillingClient", "Querying product details is not supported.");
            callback.complete(w_2.l, new ArrayList<>());
        } else if (client.f(new d0(client, query, callback), 30000L, new e0_2(callback), client.c()) == null) {
            callback.complete(client.e(), new ArrayList<>());
        }
    }
}
