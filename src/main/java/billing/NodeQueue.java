/*
 * Singly linked FIFO of QueueNode items guarded by the object's monitor. enqueue appends at the
 * tail and wakes any waiters, dequeue removes from the head, and takeBlocking waits briefly for an
 * item before dequeuing. The Context constructors place the context in head and a QueueSubscriber
 * in tail rather than queue nodes.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

import j1.BaseBinding;
import mb.QueueNode;

public final class NodeQueue implements BaseBinding {
    public Object head;
    public Object tail;

    public NodeQueue(Context context) {
        this.head = context;
        this.tail = new QueueSubscriber(this);
    }

    public final synchronized void enqueue(QueueNode node) {
        if (this.tail != null) {
            ((QueueNode) this.tail).next = node;
            this.tail = node;
        } else {
            if (this.head != null) {
                // Head and tail are either both null, meaning empty, or both set; a head without a
                // tail means the links are inconsistent.
                throw new IllegalStateException("Head present, but no tail");
            }
            this.tail = node;
            this.head = node;
        }
        notifyAll();
    }

    public final synchronized QueueNode dequeue() {
        QueueNode queueNode;
        queueNode = (QueueNode) this.head;
        if (queueNode != null) {
            this.head = queueNode.next;
            // Removing the last node also clears tail, so the next enqueue takes the empty-queue
            // branch.
            if (this.head == null) {
                this.tail = null;
            }
        }
        return queueNode;
    }

    public final synchronized QueueNode takeBlocking() throws InterruptedException {
        if (this.head == null) {
            // Waits once, for at most one second; if nothing has arrived by then, dequeue returns
            // null. An interrupt surfaces as InterruptedException.
            wait(1000);
        }
        return dequeue();
    }

    public NodeQueue(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.head = context;
        this.tail = new QueueSubscriber(this, purchasesUpdatedListener);
    }

    public NodeQueue() {
    }
}
