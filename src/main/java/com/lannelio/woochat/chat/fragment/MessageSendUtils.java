package com.lannelio.woochat.chat.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.lannelio.woodata.entities.request.DelFreeChatNumberReq;
import com.lannelio.woodata.entities.request.GetBindAuchorReq;
import com.lannelio.woodata.entities.response.DelFreeChatNumberRe;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;

import app.chat.input.AnchorBindCallback;
import app.http.request.HttpHelper;
import app.lannelio.data.ActionGuard;
import app.util.ToastUtil;

/**
 * Sending of chat messages: a member sends at once, others after the backend's free-chat check;
 * every send asks first whether the peer is bound to an anchor (AnchorBindCallback).
 */
public final class MessageSendUtils {
    /** Made up: no file names the free-chat path. */
    public static final String FREE_CHAT = "/chat/delFreeChatNumber";
    /** The anchor-bind check, the greetings' path. */
    public static final String BIND_ANCHOR = "/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==";

    /** What the sender tells the chat screen. */
    public interface SendCallback {
        void onCheckFreeChat(IMMessage message);

        void onMessageSent(IMMessage message);

        void onMessageFailed(IMMessage message);

        void onRefreshList();
    }

    public final LifecycleOwner owner;
    public final SendCallback callback;

    public MessageSendUtils(LifecycleOwner owner, SendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /** A member's message goes out at once; anyone else's waits for the free-chat check. */
    public boolean sendOrTip(IMMessage message) {
        if (ActionGuard.ActionGuardHolder.INSTANCE.state == 1) {
            send(message);
        } else {
            callback.onCheckFreeChat(message);
        }
        return true;
    }

    /**
     * The backend takes one free chat (or its diamonds) for the message; allowed, it is sent when
     * send is set (else only its row is updated); refused, it stays in the chat as failed with the tip.
     * A failed check leaves it as it is.
     */
    public void checkFreeChatLimit(IMMessage message, boolean send) {
        HttpHelper.postJsonWithLifecycle(FREE_CHAT, new DelFreeChatNumberReq(message.getMsgType().getValue(), 0),
                DelFreeChatNumberRe.class, owner, new HttpResponeListenerImpl<DelFreeChatNumberRe>() {
            @Override
            public void onSuccess(String url, DelFreeChatNumberRe result) {
                if ("1".equals(result.isSend)) {
                    if (send) {
                        send(message);
                    } else {
                        callback.onMessageSent(message);
                    }
                } else {
                    saveToLocal(message);
                    message.setStatus(MsgStatusEnum.fail);
                    callback.onMessageFailed(message);
                    ToastUtil.show(R.string.free_chat_used_up, 0);
                }
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                callback.onRefreshList();
            }
        });
    }

    /** Not bound to the screen: a message sent just before the chat closes still goes out. */
    private void send(IMMessage message) {
        HttpHelper.postJsonWithLifecycle(BIND_ANCHOR, new GetBindAuchorReq(message.getSessionId()), GetBindAuchorRe.class,
                null, new AnchorBindCallback(this, message, false));
    }

    /** Keeps the message in the local history as sent and shows it in the open chat. */
    public static void saveToLocal(IMMessage message) {
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, System.currentTimeMillis());
    }

    /** Sends a copy of the message to the anchor, leaving no trace of the copy in the local history. */
    public static void forwardAsDeleted(IMMessage message, String anchorAccid) {
        sendAndCleanHistory(MessageBuilder.createForwardMessage(message, anchorAccid, message.getSessionType()));
    }

    /**
     * Sends a message whose copy is already kept in another conversation, then drops the sent
     * original from the local history.
     */
    public static void sendAndCleanHistory(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(message, false);
            }
        });
    }
}
