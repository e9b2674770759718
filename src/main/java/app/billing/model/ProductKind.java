/*
 * Fixed set of product kinds, each carrying renewable and consumable flags. VALUES lists five
 * kinds in the order of their first constructor argument, 0 to 4, and the kind at index 1 is the
 * only consumable one.
 */
package app.billing.model;

/**
 * 商品种类
 */
public final class ProductKind {
    public static final ProductKind DEFAULT = new ProductKind(0, true, false);
    public static final ProductKind DISABLED = new ProductKind(2, false, false);

    public static final ProductKind SUBUS_PREMIUM = new ProductKind(3, true, false);

    public static final ProductKind SUBUS_TRIAL = new ProductKind(4, true, false);

    public static final ProductKind[] VALUES;

    static {
        // 序号 1 的种类只出现在 VALUES 中
        ProductKind premium = new ProductKind(1, true, true);
        VALUES = new ProductKind[]{
                DEFAULT,
                premium,
                DISABLED,
                SUBUS_PREMIUM,
                SUBUS_TRIAL
        };
    }

    public final boolean renewable;

    public final boolean consumable;

    public ProductKind(int id, boolean renewable, boolean consumable) {
        this.renewable = renewable;
        this.consumable = consumable;
    }

}
