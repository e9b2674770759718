/*
 * Continues the foreground alert from IncomingMessageObserver. When the guard check reports any
 * result other than 1, it loads the user for the message's session through the user cache, keyed
 * by the helper's toString, and hands the users to UserAvatarCallback; onComplete does nothing.
 */
package u7;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.UserCache;

import java.util.Arrays;
import java.util.List;

public final class FallbackQueryCallback implements ActionGuard.ActionCallback {
    public final NotificationHelper owner;
    public final IMMessage message;

    @Override
    public final void onResult(int result) {
        if (result != 1) {
            List sessions = Arrays.asList(message.getSessionId());
            UserCache.UserCacheHolder.INSTANCE.getUsers(owner.toString(), sessions, new UserAvatarCallback(owner, message));
        }

    }

    public FallbackQueryCallback(NotificationHelper owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onComplete() {
    }
}
