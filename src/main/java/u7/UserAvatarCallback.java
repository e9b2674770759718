/*
 * Foreground counterpart, reached through FallbackQueryCallback. From the users loaded for the
 * message's session it takes the first, downloads that user's small icon as an 80 by 80 file and
 * passes the message and user to MessageUserCallback. A null or empty list, or a failed lookup,
 * does nothing.
 */
package u7;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;
import app.lannelio.data.UserCache;

import java.io.File;
import java.util.List;

public final class UserAvatarCallback implements UserCache.UserCacheCallback {
    public final NotificationHelper owner;
    public final IMMessage message;

    @Override
    public final void onLoadFailed() {
    }

    public UserAvatarCallback(NotificationHelper owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> users) {
        if (users != null && users.size() > 0) {
            NotificationHelper owner = this.owner;
            // Only the first user is used; any others in the list are ignored.
            final UserBean user = users.get(0);
            final IMMessage message = this.message;
            RequestBuilder<File> imageRequest = Glide.with(owner.application).asFile()
                    .load(user.smallIcon)
                    .override(80, 80);
            imageRequest.into(new MessageUserCallback(message, user));
        }
    }
}
