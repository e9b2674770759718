/*
 * Turns a message into short preview text. Image, video and audio messages map to fixed strings,
 * and text and tip messages return their content unchanged. Notification messages give an empty
 * string. All other types are labeled by their attachment class, and unknown_message is the
 * fallback.
 */
package com.lannelio.woochat.custom;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;

import app.util.ResourceStrings;

public final class MessageSummary {
    public static String getMessageDigest(IMMessage msg) {
        String content;
        // Only the listed built-in types return early. Every other type, custom messages included,
        // goes to the default branch and is labeled by its attachment.
        switch (msg.getMsgType()) {
            case image:
                return ResourceStrings.get(R.string.picture_message);
            case video:
                return ResourceStrings.get(R.string.video_message);
            case audio:
                return ResourceStrings.get(R.string.audio_message);
            case notification:
                // Notification messages yield an empty string rather than null.
                return "";
            case text:
            case tip:
                return msg.getContent();
            default:
                // The instanceof checks run in order and the first match wins, so their order
                // decides the label for any class that matches more than one check.
                MsgAttachment attachment = msg.getAttachment();
                if (attachment != null) {
                    if (attachment instanceof CustomMsgQuestionAttachment) {
                        // Question and answer attachments show their own text instead of a fixed
                        // label.
                        return ((CustomMsgQuestionAttachment) attachment).getQuestion();
                    } else if (attachment instanceof AnswerCustomMsgAttachment) {
                        return ((AnswerCustomMsgAttachment) attachment).getAnswer();
                    } else if (attachment instanceof CustomAskForGiftAttachment) {
                        return ResourceStrings.get(R.string.ask_for_gift);
                    } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                        return ResourceStrings.get(R.string.gift_message);
                    } else if (attachment instanceof CustomMsgStrategyPictureAttachment) {
                        return ResourceStrings.get(R.string.picture_message);
                    } else if (attachment instanceof CustomMsgBuyPictureAttachment) {
                        return ResourceStrings.get(R.string.unlock_photo_message);
                    } else if (attachment instanceof CustomNERTCMsgAttachment) {
                        int callType = ((CustomNERTCMsgAttachment) attachment).getCallType();
                        // A callType of 1 gives the voice label. Any other value, including 0,
                        // gives the video label.
                        if (callType == 1) {
                            content = ResourceStrings.get(R.string.voice_chat);
                        } else {
                            content = ResourceStrings.get(R.string.video_chat);
                        }
                        return content;
                    } else if (attachment instanceof NetCallAttachment) {
                        // The NetCallAttachment type is compared with AUDIO's numeric value. Any
                        // other type shows as video chat.
                        if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                            return ResourceStrings.get(R.string.voice_chat);
                        } else {
                            return ResourceStrings.get(R.string.video_chat);
                        }
                    } else if (attachment instanceof CustomMsgLocationAttachment) {
                        return ResourceStrings.get(R.string.location_message);
                    } else if (attachment instanceof CustomPreviewNERTCMsgAttachment) {
                        return ResourceStrings.get(R.string.video_chat);
                    }
                }
                // Reached when the attachment is null or matches none of the classes above.
                return ResourceStrings.get(R.string.unknown_message);
        }
    }
}
