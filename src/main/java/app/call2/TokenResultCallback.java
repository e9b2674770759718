/*
 * Handles the reply to a token request for a call. A non-empty token joins the RTC channel with
 * the channel, remote account and status held by the SwTokenCallback, then reports the
 * consumption. A failed request or an empty token tells the owner that joining failed.
 */
package app.call2;

import android.text.TextUtils;
import android.util.Log;

import com.spark.chat.R;
import com.lannelio.woodata.entities.response.GetSwTokenRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.call.SwTokenCallback;
import app.util.ViewFinder;
import rtcutil.TokenCallback;
import app.util.ToastUtil;

public final class TokenResultCallback extends HttpResponeListenerImpl {
    /**
     * The constructor only accepts SwTokenCallback, so the casts to that type below hold.
     */
    public final TokenCallback callback;

    public TokenResultCallback(SwTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String tag, int code, Throwable error) {
        ToastUtil.show(R.string.page_error_try_later, 0);
        Log.d("LOG_TAG", "load token failed ");
        ((SwTokenCallback) this.callback).owner.onJoinFailed();
    }

    @Override
    public void onSuccess(String tag, Object object) {
        GetSwTokenRe rsp = (GetSwTokenRe) object;
        // A null reply or an empty token is handled like a failed request, except that no toast is
        // shown.
        if (object == null || TextUtils.isEmpty(rsp.agoraAuthToken)) {
            Log.d("LOG_TAG", "load token failed ");
            ((SwTokenCallback) this.callback).owner.onJoinFailed();
        } else {
            Log.d("LOG_TAG", "load token success");
            SwTokenCallback tokenCallback = (SwTokenCallback) this.callback;
            tokenCallback.owner.rtcEngine.joinChannel(rsp.agoraAuthToken, tokenCallback.channelId, tokenCallback.remoteAccId, tokenCallback.status);
            ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5048, "swChannelId=" + tokenCallback.channelId);
        }
    }
}
