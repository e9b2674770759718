package app.contact;

import java.util.List;

/** Told when the recent contacts of the message box change. */
public interface RecentContactObserver {
    void onChanged(List recentContacts);
}
