package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A system message: its notification opens the chat with buddyImId when jumpTo is "chat", else
 * the message itself.
 */
public class SystemMsgAttachment implements MsgAttachment {
    public String jumpTo;
    public String buddyImId;

    public String getJumpTo() {
        return jumpTo;
    }

    public String getBuddyImId() {
        return buddyImId;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
