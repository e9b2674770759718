/*
 * Waits for the main-process init result, then loads the conversation list. It unregisters itself
 * and, unless an earlier load set pendingRefresh, queries up to 50 recent contacts and filters
 * them with filterHiddenContacts. The remaining contact ids go to UserCache with a
 * RecentContactsCallback that builds the list. A failed query, an empty result or an earlier load
 * only updates the empty state and ends the refresh.
 */
package app.chat.input;

import msglist.MsgListFragment;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lannelio.data.UserCache;
import databinding.MsgBoxBinding;

public final class SessionInitObserver implements Observer<Boolean> {
    public final MsgListFragment fragment;

    public SessionInitObserver(MsgListFragment msgBoxFragment) {
        this.fragment = msgBoxFragment;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public void onEvent(Boolean success) {
        // Passing false unregisters this observer, so it handles a single init result; the success
        // value itself is never checked.
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
        // pendingRefresh is set by RecentContactsCallback or by an empty result below, meaning the
        // list was already loaded.
        if (this.fragment.pendingRefresh) {
            this.fragment.updateEmptyState();
            this.fragment.binding.refreshLayout.finishRefresh();
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts(50).setCallback(new RequestCallbackWrapper() {
            @Override // com.netease.nimlib.sdk.RequestCallbackWrapper
            public final void onResult(int i, Object obj, Throwable th) {
                List list = (List)obj;
                MsgListFragment msgBoxFragment;
                // Any result code other than 200, or a null list, is treated as a failure.
                if (i != 200 || list == null) {
                    msgBoxFragment = SessionInitObserver.this.fragment;
                    java.util.Comparator<MsgBoxBean> comparator = MsgListFragment.sortComparator;
                    msgBoxFragment.updateEmptyState();
                    SessionInitObserver.this.fragment.binding.refreshLayout.finishRefresh();
                    return;
                }
                MsgListFragment msgBoxFragment2 = SessionInitObserver.this.fragment;
                java.util.Comparator<MsgBoxBean> comparator = MsgListFragment.sortComparator;
                MsgListFragment.filterHiddenContacts(list);
                // An empty list after filtering also sets pendingRefresh and shows the empty state
                // without fetching any users.
                if (list.size() == 0) {
                    msgBoxFragment = SessionInitObserver.this.fragment;
                    msgBoxFragment.pendingRefresh = true;
                    msgBoxFragment.updateEmptyState();
                    SessionInitObserver.this.fragment.binding.refreshLayout.finishRefresh();
                    return;
                }
                ArrayList arrayList = new ArrayList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(((RecentContact) iterator.next()).getContactId());
                }
                MsgListFragment msgBoxFragment3 = SessionInitObserver.this.fragment;
                String fragmentTag = msgBoxFragment3.toString();
                // The fragment's toString serves as the request tag. The same contact list goes to
                // the callback, which pairs each contact with the users that come back.
                UserCache.UserCacheHolder.INSTANCE.fetchUsers(fragmentTag, arrayList, new RecentContactsCallback(msgBoxFragment3, list));
            }
        });
    }
}
