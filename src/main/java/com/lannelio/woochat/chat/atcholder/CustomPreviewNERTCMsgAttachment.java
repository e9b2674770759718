package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A video-call preview offered in chat.
 */
public class CustomPreviewNERTCMsgAttachment implements MsgAttachment {
    public String videoID;
    public String videoUrl;
    public int duration;

    /** The preview video's id, also its file name in the download folder. */
    public String getVideoID() {
        return videoID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
