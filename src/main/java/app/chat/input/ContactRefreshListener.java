package app.chat.input;

import msglist.MsgListFragment;
import app.contact.RecentContactObserver;

import java.util.List;

/**
 * Re-sorts the list and refreshes the badge when recent contacts change; false is passed in place
 * of the true used after a user load.
 */
public final class ContactRefreshListener implements RecentContactObserver {
    public final MsgListFragment host;

    public ContactRefreshListener(MsgListFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(List recentContacts) {
        host.sortAndRefreshBadge(false);
    }
}
