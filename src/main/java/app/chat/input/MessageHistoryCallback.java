package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public final class MessageHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MessageListFragment.MessageLoader state;

    public MessageHistoryCallback(MessageListFragment.MessageLoader state) {
        this.state = state;
    }

    @Override
    public final void onResult(int code, List<IMMessage> messages, Throwable exception) {
        // Failed requests return silently; firstLoad stays true, so the anchor is added on the
        // next success.
        if (code != 200 || exception != null) {
            return;
        }
        if (messages == null) {
            state.getClass();
            return;
        }

        if (state.remote) {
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
        state.fragment.messageLoadListener.getClass();
        // Fewer than 20 results is treated as the end of history.
        if (count < 20) {
            state.fragment.messageLoadListener.onLoadComplete(messages);
        } else {
            state.fragment.messageLoadListener.onLoadSuccess(messages);
        }
        state.firstLoad = false;
    }
}
