package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A gift sent in chat.
 */
public class CustomMsgSendGiftAttachment implements MsgAttachment {
    public String iconUrl;
    public String userGiftName;
    public Long giftId;
    public Integer diamond;
    public String userGiftDesc;
    public Long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String dynamicEffects;

    public CustomMsgSendGiftAttachment(String iconUrl, String userGiftName, Long giftId, Integer diamond, String userGiftDesc,
                                       Long integral, String anchorGiftName, String anchorGiftDesc, String dynamicEffects) {
        this.iconUrl = iconUrl;
        this.userGiftName = userGiftName;
        this.giftId = giftId;
        this.diamond = diamond;
        this.userGiftDesc = userGiftDesc;
        this.integral = integral;
        this.anchorGiftName = anchorGiftName;
        this.anchorGiftDesc = anchorGiftDesc;
        this.dynamicEffects = dynamicEffects;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
