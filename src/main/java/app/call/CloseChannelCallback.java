/*
 * Handles the result of closing a signalling channel: code 200 is passed on as success, and any
 * other code is logged with the channel id and passed on as a failure to the optional callback.
 */
package app.call;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public final class CloseChannelCallback extends RequestCallbackWrapper<Void> {

    public final String channelId;

    public final RequestCallback callback = null;

    public CloseChannelCallback(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final void onResult(int code, Void result, Throwable exception) {
        // Only 200 counts as success; the exception argument is never inspected, so it is neither
        // logged nor forwarded.
        if (code == 200) {
            if (callback != null) {
                callback.onSuccess(result);
            }
            return;
        }
        Log.d("SwCallHelper", "closeIMChannel failed code = " + code + "channelId" + channelId);
        if (callback != null) {
            callback.onFailed(code);
        }
    }
}
