package billing;

/**
 * Shared billing results.
 */
public final class BillingDefaults {
    /** Response code 0 (OK) with an empty message. */
    public static final BillingResult DEFAULT_RESULT = BillingResult.newBuilder().build();
}
