package app.chat.input;

import msglist.MsgListFragment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import app.lannelio.data.UserCache;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactsLoader implements UserCache.UserCacheCallback {
    public final List<RecentContact> staleContacts;
    public final List<RecentContact> newContacts;
    public final MsgListFragment host;

    public RecentContactsLoader(
            MsgListFragment host,
            List<RecentContact> staleContacts,
            ArrayList<RecentContact> newContacts) {
        this.host = host;
        this.staleContacts = staleContacts;
        this.newContacts = newContacts;
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * Removes existing entries that match stale contacts, then adds new contacts that have a
     * loaded user.
     */
    @Override
    public void onUsersLoaded(List<UserBean> users) {
        for (RecentContact recent : staleContacts) {
            int index = -1;
            for (int i = 0; i < host.msgBoxList.size(); i++) {
                // 删除相同账户的重复消息
                if (recent.getContactId().equals(
                        host.msgBoxList.get(i).recentContact.getContactId())
                        && recent.getSessionType() == host.msgBoxList.get(i).recentContact
                        .getSessionType()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                // Only the first match is removed per stale contact.
                host.msgBoxList.remove(index);
            }
        }

        ArrayList<MsgBoxBean> arrayList = new ArrayList<>();
        for (RecentContact recent : newContacts) {
            // New contacts without a matching user are skipped and do not appear in the list.
            UserBean user = MsgListFragment.findUserByImId(
                    host, recent.getContactId(), users);
            if (user != null) {
                MsgBoxBean item = new MsgBoxBean();
                item.recentContact = recent;
                item.userBean = user;
                arrayList.add(item);
            }
        }

        // New items are appended, then re-sorted with a refresh.
        host.msgBoxList.addAll(arrayList);
        host.sortAndRefreshBadge(true);
    }
}
