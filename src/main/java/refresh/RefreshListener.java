package refresh;

/**
 * Pull-to-refresh and load-more callbacks of a paged list.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
