// Stand-in for the IM SDK's MessageBuilder: makes outgoing messages (stored when they are sent).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MsgStore.Msg msg = new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.text, null);
        msg.content = text;
        return msg;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.audio, new AudioAttachment(file.getPath(), duration));
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.image, new ImageAttachment(file.getPath()));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.custom, attachment);
    }

    public static IMMessage createNrtcNetcallMessage(String sessionId, SessionTypeEnum sessionType, NetCallAttachment attachment) {
        return new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.nrtc_netcall, attachment);
    }

    /** A message that is never sent: an anchor at time for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MsgStore.Msg msg = new MsgStore.Msg(sessionId, sessionType, MsgTypeEnum.undef, null);
        msg.time = time;
        return msg;
    }

    /** A new message with the content of message, for another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        MsgStore.Msg msg = new MsgStore.Msg(sessionId, sessionType, message.getMsgType(), message.getAttachment());
        msg.content = message.getContent();
        msg.remoteExtension = message.getRemoteExtension();
        return msg;
    }
}
