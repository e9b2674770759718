package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public final class MessageHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MessageListPanelEx.MessageQueryHelper state;

    public MessageHistoryCallback(MessageListPanelEx.MessageQueryHelper state) {
        this.state = state;
    }

    @Override
    public final void onResult(int code, List<IMMessage> messages, Throwable exception) {
        // Failed requests end the load-more and return; firstLoad stays true, so the anchor is
        // added on the next success.
        if (code != 200 || exception != null) {
            state.fragment.binding.refreshLayout.finishLoadMore();
            return;
        }
        if (messages == null) {
            state.getClass();
            state.fragment.binding.refreshLayout.finishLoadMore();
            return;
        }

        if (state.useExHistory) {
            // Remote results arrive in the opposite order from local ones and are reversed to
            // match.
            Collections.reverse(messages);
        }
        // Counted before the anchor is added, so a batch of exactly 20 with an anchor still counts
        // as 20.
        int count = messages.size();
        if (state.firstLoad && state.anchor != null) {
            messages.add(0, state.anchor);
        }
        state.fragment.binding.refreshLayout.finishLoadMore();
        // Fewer than 20 results is treated as the end of history.
        if (count < 20) {
            state.fragment.adapter.addData(messages);
        } else {
            state.fragment.adapter.addData(messages);
        }
        state.firstLoad = false;
    }
}
