/*
 * Maps attachment classes to the holder class that renders them. The static block fills the table
 * when the class is first used. MessageAdapter looks up an attachment's exact class first, then
 * walks up its MsgAttachment supertypes until it finds a match.
 */
package app.chat.message2;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderVideo;

import java.util.HashMap;

public final class ViewHolderRegistry {
    /**
     * Keyed by exact Class objects; it is public and mutable, so entries added later through
     * register affect every following bind.
     */
    public static final HashMap<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolderClasses = new HashMap<>();

    static {
        register(ImageAttachment.class, MsgViewHolderPicture.class);
        register(AudioAttachment.class, MsgViewHolderAudio.class);
        register(VideoAttachment.class, MsgViewHolderVideo.class);
        register(com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment.class, com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAskForGift.class);
        register(com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment.class, com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderBuyPhoto.class);
        register(com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment.class, com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderLocation.class);
        register(com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment.class, com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderStrategyPicture.class);
    }

    /**
     * A second registration for the same attachment class replaces the first, as HashMap.put does.
     */
    public static void register(Class<? extends MsgAttachment> cls, Class<? extends MsgViewHolderBase> cls2) {
        viewHolderClasses.put(cls, cls2);
    }
}
