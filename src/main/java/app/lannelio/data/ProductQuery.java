package app.lannelio.data;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending piece of work and what it needs: the shared instance holds the screen to open (or the
 * product waiting for purchase) when a redirect is pending; other instances carry a product id
 * list to query, or a message being translated with the callback that gets the result.
 */
public final class ProductQuery {

    public static final class ProductQueryHolder {
        public static final ProductQuery INSTANCE = new ProductQuery();
    }

    /** One product to query: its store id and type. */
    public static final class ProductQueryItem {
        public final String productId;
        public final String productType;

        public ProductQueryItem(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }

    /** Screen a pending redirect opens. */
    public Class<?> activityClass;

    /** Product waiting for purchase when no screen is set. */
    public Object pendingProduct;

    public List<ProductQueryItem> items = new ArrayList<>();

    /** When the work started, in milliseconds since the epoch. */
    public long start;
    public IMMessage message;
    public RequestCallback callback;

    public ProductQuery() {
    }

    public ProductQuery(long start, IMMessage message, RequestCallback callback) {
        this.start = start;
        this.message = message;
        this.callback = callback;
    }
}
