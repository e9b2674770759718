package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A call record: call type 1 is voice, any other is video.
 */
public class CustomNERTCMsgAttachment implements MsgAttachment {
    public int callType;

    public int getCallType() {
        return callType;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
