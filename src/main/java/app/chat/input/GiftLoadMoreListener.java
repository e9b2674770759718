package app.chat.input;

import app.refresh.OnLoadMoreListener;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

/**
 * Loads older messages on pull, from the server or from local storage depending on the loader
 * mode.
 */
public final class GiftLoadMoreListener implements OnLoadMoreListener {
    public final MessageListFragment host;

    public GiftLoadMoreListener(MessageListFragment host) {
        this.host = host;
    }

    @Override
    public final void onLoadMore() {
        MessageListFragment.MessageLoader state = host.messageLoader;
        if (state.remote) {
            state.loadFromRemote();

        } else {
            state.loadFromLocal(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
