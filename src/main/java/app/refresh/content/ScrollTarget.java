package app.refresh.content;

/**
 * The scrolling content under a refresh layout: whether it can still scroll each way, moving the
 * header and footer views with the spinner, and scrolling on when a refresh finishes.
 */
public interface ScrollTarget {

    boolean canScrollUp();

    boolean canScrollDown();

    void translateHeaders(int offset, int headerId, int footerId);

    ScrollTarget prepareScroll(int offset);
}
