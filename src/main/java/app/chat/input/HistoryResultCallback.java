/*
 * Receives a message-history result and, when the code is 200 and the list is non-null, inserts
 * the held message at the front.
 */
package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class HistoryResultCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final IMMessage message;

    public HistoryResultCallback(IMMessage message) {
        this.message = message;
    }

    @Override
    public final void onResult(int i, List<IMMessage> result, Throwable exception) {
        // The list is changed in place; any other code or a null list leaves it untouched.
        if (i == 200 && result != null) {
            result.add(0, message);
        }
    }
}
