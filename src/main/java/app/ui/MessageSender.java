package app.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import u7.ChatMessageSender;

/**
 * Sends a text to a peer's P2P session (tagged with the sender's extensions like the chat's other
 * messages) and reports the sent message, or the failure, to the screen's callback.
 */
public final class MessageSender {

    public interface SendFailedCallback {
        void onSendFailed();

        void onMessage(ChatMessage message);
    }

    public static void sendText(String account, String text, SendFailedCallback callback) {
        final IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        ChatMessageSender.addUserExtensions(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onMessage(new ChatMessage(message));
            }

            @Override
            public void onFailed(int code) {
                callback.onSendFailed();
            }

            @Override
            public void onException(Throwable exception) {
                callback.onSendFailed();
            }
        });
    }
}
