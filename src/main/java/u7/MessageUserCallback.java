package u7;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lannelio.woochat.custom.MessageSummary;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Receives the sender's avatar file and shows the message notification under the sender's
 * nickname with the message digest; when the file fails to load, without the avatar.
 */
public final class MessageUserCallback extends CustomTarget<File> {
    public final IMMessage message;
    public final UserBean user;

    public MessageUserCallback(IMMessage message, UserBean user) {
        this.message = message;
        this.user = user;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        NotificationHelper.showNotification(NotificationHelper.SingletonHolder.INSTANCE, message, user.nickname,
                MessageSummary.getMessageDigest(message), resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onResourceReady(null, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
