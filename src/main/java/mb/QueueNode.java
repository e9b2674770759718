package mb;

/**
 * A node of billing.NodeQueue: its value and the next node.
 */
public final class QueueNode {
    public Object value;
    public QueueNode next;
}
