package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A locked photo that can be bought.
 */
public class CustomMsgBuyPictureAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
