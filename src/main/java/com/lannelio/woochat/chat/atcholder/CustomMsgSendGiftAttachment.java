package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A gift sent in chat.
 */
public class CustomMsgSendGiftAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
