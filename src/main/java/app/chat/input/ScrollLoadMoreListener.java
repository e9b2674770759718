package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Triggers load-more when scrolling stops at the top of the list, while it can still scroll down.
 */
public final class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
    public final MessageListPanelEx host;

    public ScrollLoadMoreListener(MessageListPanelEx host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            host.binding.messageList.canScrollVertically(1) &&
            !host.binding.messageList.canScrollVertically(-1)) {
                host.binding.refreshLayout.autoLoadMore();
        }
    }
}
