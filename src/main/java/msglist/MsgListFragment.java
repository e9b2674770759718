package msglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;


import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.TeamUnreadRe;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.spark.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import adapter.MsgBoxAdapter;
import app.adapter.listener.ItemLongClickListener;
import app.chat.input.BaseMsgBoxFragment;
import app.chat.input.ContactRefreshListener;
import app.chat.input.MsgBoxCallback;
import app.chat.input.MsgBoxItemClickListener;
import app.chat.input.MsgBoxListener;
import app.chat.input.RecentContactsLoader;
import app.chat.input.SessionInitObserver;
import app.chat.input.TeamUnreadCallback;
import app.contact.RecentContactObserver;
import app.http.request.ApiRequests;
import app.lannelio.data.UserCache;
import databinding.MsgBoxBinding;

/**
 * The recent-contact list of the message box: one row per conversation with its user, latest
 * message and unread count, newest first. A tap opens the conversation through unreadListener, a
 * long press offers to delete it.
 */
public final class MsgListFragment extends BaseMsgBoxFragment<MsgBoxBinding> {

    /** Newest conversation first. */
    public static final Comparator<MsgBoxBean> sortComparator = (a, b) -> Long.compare(b.recentContact.getTime(), a.recentContact.getTime());

    public int containerId;
    public MsgBoxCallback unreadListener;
    public MsgBoxAdapter adapter;
    public final ArrayList<MsgBoxBean> msgBoxList = new ArrayList<>();
    /** Rows loaded while detached, copied into msgBoxList when shown. */
    public List<MsgBoxBean> msgBoxBeans;
    /** Set once the first load has finished. */
    public boolean pendingRefresh;
    public MsgBoxBinding.Header headerBinding;
    public RecentContactObserver contactObserver = new ContactRefreshListener(this);

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            ArrayList<RecentContact> fresh = new ArrayList<>(changed);
            filterHiddenContacts(fresh);
            ArrayList<String> ids = new ArrayList<>();
            for (RecentContact r : fresh) {
                ids.add(r.getContactId());
            }
            UserCache.UserCacheHolder.INSTANCE.getUsers(MsgListFragment.this.toString(), ids, new RecentContactsLoader(MsgListFragment.this, changed, fresh));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MsgBoxBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void initViews() {
        adapter = new MsgBoxAdapter(msgBoxList);
        adapter.host = unreadListener;
        adapter.setOnItemClickListener((a, v, position) -> new MsgBoxItemClickListener(this).onPositionChanged(a, position));
        adapter.setOnItemLongClickListener(new MsgBoxListener(this));
        // Each row's long press goes through ItemLongClickListener, which asks to delete the conversation.
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(new ItemLongClickListener(adapter, (BaseViewHolder) binding.recyclerView.getChildViewHolder(view)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> {
            pendingRefresh = false;
            NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(new SessionInitObserver(this), true);
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(new SessionInitObserver(this), true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    /** Asks the backend for the latest team notice, shown on the header. */
    public void requestTeamUnread() {
        ApiRequests.Instance.instance.api.request("/message/teamUnread", new Object(), TeamUnreadRe.class, new TeamUnreadCallback(this));
    }

    /** Sorts the rows newest first, redraws them and hands the total unread count on. */
    public void sortAndRefreshBadge(boolean notify) {
        Collections.sort(msgBoxList, sortComparator);
        adapter.notifyDataSetChanged();
        updateEmptyState();
        if (unreadListener != null) {
            unreadListener.onTabChanged(totalUnread());
        }
    }

    public int totalUnread() {
        int count = 0;
        for (MsgBoxBean bean : msgBoxList) {
            count += bean.recentContact.getUnreadCount();
        }
        return count;
    }

    public void updateEmptyState() {
        binding.emptyView.setVisibility(msgBoxList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** After a conversation is deleted: the empty state and the unread count follow the rows left. */
    public void removeSession(boolean notify) {
        sortAndRefreshBadge(notify);
    }

    public static UserBean findUserByImId(MsgListFragment fragment, String imId, List<UserBean> users) {
        if (users == null) {
            return null;
        }
        for (UserBean user : users) {
            if (imId.equals(user.imId)) {
                return user;
            }
        }
        return null;
    }

    /** Drops contacts the box does not show: those with no message yet. */
    public static void filterHiddenContacts(List list) {
        Iterator<RecentContact> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getRecentMessageId() == null) {
                it.remove();
            }
        }
    }
}
