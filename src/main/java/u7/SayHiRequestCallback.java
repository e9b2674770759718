package u7;

import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Sends a greeting after the anchor-bind check: to the bound anchor's account when the account is
 * bound and isSendToMyPolicy asks for it, else to the account it was written to. A failed check
 * sends nothing and reports the failure code.
 */
public final class SayHiRequestCallback extends HttpResponeListenerImpl<GetBindAuchorRe> {
    public final IMMessage message;
    public final boolean isSendToMyPolicy;
    public final RequestCallback callback;

    public SayHiRequestCallback(IMMessage message, boolean isSendToMyPolicy, RequestCallback callback) {
        this.message = message;
        this.isSendToMyPolicy = isSendToMyPolicy;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url, GetBindAuchorRe result) {
        IMMessage target = message;
        if (result != null && result.isAnchorBind && isSendToMyPolicy) {
            target = MessageBuilder.createForwardMessage(message, result.anchorAccid, message.getSessionType());
        }
        NIMClient.getService(MsgService.class).sendMessage(target, false).setCallback(callback);
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        if (callback != null) {
            callback.onFailed(code);
        }
    }
}
