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

    public int duration;
    public String videoUrl;
    public int contentDuration;
    /** Shown only after a delay (the chat keeps it as a draft until then). */
    public boolean needDelayShow;

    public boolean isNeedDelayShow() {
        return needDelayShow;
    }

    /** Seconds the callee has to answer. */
    public int getDuration() {
        return duration;
    }

    /** Set when the call plays a prepared video instead of a live stream. */
    public String getVideoUrl() {
        return videoUrl;
    }

    /** Length of that video in seconds. */
    public int getContentDuration() {
        return contentDuration;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
