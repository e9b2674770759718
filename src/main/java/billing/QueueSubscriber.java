package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * What a NodeQueue made from a Context keeps in its tail slot: the queue and, when given, the
 * purchases listener.
 */
public final class QueueSubscriber {
    public final NodeQueue queue;
    public final PurchasesUpdatedListener listener;

    public QueueSubscriber(NodeQueue queue) {
        this(queue, null);
    }

    public QueueSubscriber(NodeQueue queue, PurchasesUpdatedListener listener) {
        this.queue = queue;
        this.listener = listener;
    }
}
