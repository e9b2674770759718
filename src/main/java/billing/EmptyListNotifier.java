/*
 * Runnable that answers a ProductDetailsCallback with BillingDefaults.DEFAULT_RESULT and an empty
 * product list.
 */
package billing;

import java.util.ArrayList;

import mb.ProductDetailsCallback;

public final class EmptyListNotifier implements Runnable {
    public final ProductDetailsCallback listener;

    public EmptyListNotifier(ProductDetailsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A fresh list is created on each run, so no two callbacks share one.
        this.listener.onResult(BillingDefaults.DEFAULT_RESULT, new ArrayList());
    }
}
