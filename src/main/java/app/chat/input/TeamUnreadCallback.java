/*
 * Fills the message list header from the team-unread reply with a title, a formatted time and an
 * unread badge, then asks the fragment to update its empty state. Nothing happens when the header
 * binding or the reply is null.
 */
package app.chat.input;

import msglist.MsgListFragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.lannelio.woodata.entities.response.TeamUnreadRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import text.AgeTextHelper;
import app.util.ViewFinder;

public final class TeamUnreadCallback extends HttpResponeListenerImpl {
    public final MsgListFragment owner;

    public TeamUnreadCallback(MsgListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String url, Object result) {
        TeamUnreadRe unreadRe = (TeamUnreadRe) result;
        // The parent onSuccess runs first with the same reply.
        super.onSuccess(url, unreadRe);
        if (this.owner.headerBinding != null) {
            if (unreadRe != null) {
                String title;
                // An empty or null title falls back to the content text.
                if (TextUtils.isEmpty(unreadRe.title)) {
                    title = unreadRe.content;
                } else {
                    title = unreadRe.title;
                }

                this.owner.headerBinding.titleText.setText(title);
                String time = ViewFinder.formatTime(unreadRe.createTime, true);
                this.owner.headerBinding.timeText.setText(time);

                TextView badge = this.owner.headerBinding.unreadBadge;
                String countText;
                // Counts above 99 show as "99+": 150 gives "99+", and 7 gives "7".
                if (unreadRe.unReadCount > 99) {
                    countText = "99+";
                } else {
                    countText = AgeTextHelper.newBuilder("").append(unreadRe.unReadCount).toString();
                }

                badge.setText(countText);
                badge = this.owner.headerBinding.unreadBadge;
                byte visibility;
                // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only for a count
                // above 0.
                if (unreadRe.unReadCount > 0) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                badge.setVisibility(visibility);
                this.owner.updateEmptyState();
            }
        }
    }
}
