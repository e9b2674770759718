package app.chat.input;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

/**
 * Loads older messages on pull, from the server or from local storage depending on the loader
 * mode.
 */
public final class GiftLoadMoreListener implements OnLoadMoreListener {
    public final MessageListPanelEx host;

    public GiftLoadMoreListener(MessageListPanelEx host) {
        this.host = host;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MessageListPanelEx.MessageQueryHelper state = host.queryHelper;
        if (state.useExHistory) {
            state.pullHistory();

        } else {
            state.queryHistory(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
