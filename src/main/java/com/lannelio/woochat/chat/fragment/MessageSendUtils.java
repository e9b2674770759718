package com.lannelio.woochat.chat.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Sending of chat messages. Only the call-record path is here so far (the chat screen's sender
 * comes with the chat area).
 */
public final class MessageSendUtils {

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
