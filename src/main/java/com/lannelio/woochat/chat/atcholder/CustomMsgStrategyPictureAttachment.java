package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A picture sent by the strategy.
 */
public class CustomMsgStrategyPictureAttachment implements MsgAttachment {
    /** The backend's id of the locked photo. */
    public String photoId;

    public String getPhotoId() {
        return photoId;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
