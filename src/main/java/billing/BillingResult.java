/*
 * Carries a response code and a debug message. Results come from BillingResultBuilder, whose build
 * copies its two fields into a new BillingResult, so one builder can yield several independent
 * results.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    @Override
    public final String toString() {
        // The code is rendered through zzb.zzl rather than as a bare integer.
        return "Response Code: " + zzb.zzl(this.responseCode) + ", Debug Message: " + this.debugMessage;
    }

    public static BillingResultBuilder newBuilder() {
        return new BillingResultBuilder();
    }

    public static final class BillingResultBuilder {
        public int responseCode;
        public String debugMessage = "";

        public final BillingResult build() {
            BillingResult billingResult = new BillingResult();
            billingResult.responseCode = this.responseCode;
            billingResult.debugMessage = this.debugMessage;
            return billingResult;
        }
    }
}
