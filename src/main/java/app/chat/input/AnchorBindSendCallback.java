package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Like AnchorBindCallback, but an unbound message also clears history, and a bound one is not
 * saved locally first.
 */
public final class AnchorBindSendCallback extends HttpResponeListenerImpl {
    public final IMMessage message;

    public AnchorBindSendCallback(IMMessage message) {
        this.message = message;
    }

    @Override
    public void onSuccess(String url, Object result) {
        GetBindAuchorRe response = (GetBindAuchorRe) result;
        if (response.isAnchorBind) {
            MessageSendUtils.forwardAsDeleted(message, response.anchorAccid);
        } else {
            MessageSendUtils.sendAndCleanHistory(message);
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        // A failed check sends nothing: the message stays in the chat as failed.
        message.setStatus(MsgStatusEnum.fail);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, System.currentTimeMillis());
    }
}
