/*
 * Runnable that, when run, reads its stored ProductInfo and CallLauncher together with
 * BillingDefaults.DEFAULT_RESULT.
 */
package billing;

import lifecycle.CallLauncher;

public final class CallbackRunner implements Runnable {
    public final ProductInfo info;
    public final CallLauncher sink;

    public CallbackRunner(ProductInfo info, CallLauncher callLauncher) {
        this.sink = callLauncher;
        this.info = info;
    }

    @Override
    public final void run() {
        CallLauncher callLauncher = this.sink;
        ProductInfo info = this.info;
        BillingResult result = BillingDefaults.DEFAULT_RESULT;
        // Reading info.productId, and calling getClass on the launcher and on the result, throw
        // NullPointerException if any of them is null.
        String productId = info.productId;
        callLauncher.getClass();
        result.getClass();
    }
}
