/*
 * Second half of the background alert started by IncomingMessageObserver: the user cache delivers
 * the users looked up for the message's session, and the first user's avatar feeds
 * NotificationHelper.showNotification.
 */
package u7;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.custom.MessageSummary;
import com.lannelio.woodata.entities.UserBean;
import app.lannelio.data.UserCache;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/**
 * Builds the background notification from the first loaded user's avatar file and nickname; an
 * empty or null list gives no notification, an avatar that fails to load leaves it out.
 */
public final class NotifyUserCallback implements UserCache.UserCacheCallback {
    public final NotificationHelper owner;
    public final IMMessage message;

    public NotifyUserCallback(NotificationHelper owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> users) {
        if (users != null && users.size() > 0) {
            // Glide downloads the small icon to a file sized 80 by 80; the nickname becomes the
            // title and the message digest the text.
            RequestBuilder<File> imageRequest = Glide.with(owner.application).asFile()
                    .load(users.get(0).smallIcon).override(80, 80);
            imageRequest.into(new CustomTarget<File>() {
                @Override
                public final void onResourceReady(File resource, Transition<? super File> transition) {
                    File file = resource;
                    NotificationHelper.showNotification(owner, message, users.get(0).nickname,
                            MessageSummary.getMessageDigest(message), file);
                }

                @Override
                public final void onLoadFailed(Drawable errorDrawable) {
                    // Reuses the success path with a null file, so the title and text still go
                    // out.
                    onResourceReady(null, null);
                }

                @Override
                public final void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    /**
     * A failed user lookup posts nothing.
     */
    @Override
    public final void onLoadFailed() {
    }
}
