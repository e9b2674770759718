package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A locked photo that can be bought.
 */
public class CustomMsgBuyPictureAttachment implements MsgAttachment {
    /** The bought photo's message, the score the peer got and the diamonds it cost. */
    public final String uuid;
    public final int score;
    public final int stone;

    public CustomMsgBuyPictureAttachment(String uuid, int score, int stone) {
        this.uuid = uuid;
        this.score = score;
        this.stone = stone;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
