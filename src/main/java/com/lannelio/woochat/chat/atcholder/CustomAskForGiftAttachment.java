package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.AskGift;

import java.util.List;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A request for a gift.
 */
public class CustomAskForGiftAttachment implements MsgAttachment {
    /** The gifts asked for. */
    public List<AskGift> giftList;

    public List<AskGift> getGiftList() {
        return giftList;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
