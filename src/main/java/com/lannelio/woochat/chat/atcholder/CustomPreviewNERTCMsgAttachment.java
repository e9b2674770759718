package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A video-call preview offered in chat.
 */
public class CustomPreviewNERTCMsgAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
