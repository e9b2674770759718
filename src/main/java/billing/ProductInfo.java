/*
 * Mutable holder for a single product id, which CallbackRunner reads.
 */
package billing;

public final class ProductInfo {
    public String productId;
}
