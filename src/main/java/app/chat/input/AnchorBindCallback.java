package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * After the anchor-bind check, a bound message is saved locally and forwarded as deleted to the
 * bound anchor; otherwise it is sent normally. A failed check keeps it here as failed.
 */
public final class AnchorBindCallback extends HttpResponeListenerImpl {
    public final MessageSendUtils utils;
    public final IMMessage message;
    public final boolean sendFlag;

    public AnchorBindCallback(MessageSendUtils utils, IMMessage message, boolean sendFlag) {
        this.utils = utils;
        this.message = message;
        this.sendFlag = sendFlag;
    }

    @Override
    public void onSuccess(String url, Object result) {
        GetBindAuchorRe response = (GetBindAuchorRe)result;
        if (response.isAnchorBind) {
            MessageSendUtils.saveToLocal(message);
            // Both steps happen only when bound; the message is never sent directly in that case.
            MessageSendUtils.forwardAsDeleted(message, response.anchorAccid);
        } else {
            utils.getClass();
            // sendFlag is passed as the resend argument of MsgService.sendMessage.
            NIMClient.getService(MsgService.class).sendMessage(message, sendFlag);
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        // A failed check sends nothing: the message stays in the chat as failed.
        message.setStatus(MsgStatusEnum.fail);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, System.currentTimeMillis());
        utils.callback.onMessageFailed(message);
    }
}
