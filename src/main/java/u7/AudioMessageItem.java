package u7;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A voice message as a playable item.
 */
public final class AudioMessageItem implements PlayableItem {
    public final IMMessage message;

    public AudioMessageItem(IMMessage message) {
        this.message = message;
    }

    @Override
    public String getPath() {
        return ((AudioAttachment) message.getAttachment()).getPathForSave();
    }

    @Override
    public long getDuration() {
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }
}
