package observers;

/**
 * Something that holds resources until it is released.
 */
public interface Observer2 {
    void release();
}
