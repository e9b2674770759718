/*
 * Finishes building the conversation list once user profiles arrive. Each recent contact is paired
 * with its user, and contacts with no matching user are dropped. Team chats with unread messages
 * have their unread history queried. The paired list replaces the fragment's visible list only
 * while the fragment is added, and both success and failure end the pull-to-refresh.
 */
package app.chat.input;

import msglist.MsgListFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import java.util.ArrayList;
import java.util.List;

import app.lannelio.data.UserCache;
import databinding.MsgBoxBinding;

public final class RecentContactsCallback implements UserCache.UserCacheCallback {
    public final MsgListFragment fragment;
    public final List recents;

    public RecentContactsCallback(MsgListFragment msgBoxFragment, List list) {
        this.fragment = msgBoxFragment;
        this.recents = list;
    }

    @Override // app.lannelio.data.UserCache.UserCacheCallback
    public final void onUsersLoaded(List<UserBean> users) {
        ArrayList<MsgBoxBean> arrayList = new ArrayList<MsgBoxBean>();
        for (RecentContact r : (List<RecentContact>) this.recents) {
            // A null result means no loaded user matches this contact id, and the contact is left
            // out of the list entirely.
            UserBean userBean = MsgListFragment.findUserByImId(this.fragment, r.getContactId(), users);
            if (userBean != null) {
                MsgBoxBean msgBoxBean = new MsgBoxBean();
                msgBoxBean.recentContact = r;
                msgBoxBean.userBean = userBean;
                arrayList.add(msgBoxBean);
            }
        }
        // Staged on the fragment first; it is copied into msgBoxList and cleared below only when
        // the fragment is added, and otherwise stays staged.
        this.fragment.msgBoxBeans = arrayList;
        for (final MsgBoxBean bean : arrayList) {
            if (bean.recentContact.getSessionType() == SessionTypeEnum.Team) {
                this.fragment.getClass();
                if (bean.recentContact.getSessionType() == SessionTypeEnum.Team) {
                    // For a team with N unread messages, the latest message is looked up by uuid
                    // with a blocking call, and N-1 older messages are then queried from it; for
                    // example, 5 unread asks for 4 older messages. A null or empty lookup result
                    // skips the team.
                    if (bean.recentContact.getUnreadCount() > 0) {
                        ArrayList<String> arrayList2 = new ArrayList<String>(1);
                        arrayList2.add(bean.recentContact.getRecentMessageId());
                        List<IMMessage> queryMessageListByUuidBlock = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(arrayList2);
                        if (queryMessageListByUuidBlock != null && queryMessageListByUuidBlock.size() >= 1) {
                            IMMessage messageToLoad = queryMessageListByUuidBlock.get(0);
                            NIMClient.getService(MsgService.class).queryMessageListEx(messageToLoad, QueryDirectionEnum.QUERY_OLD, bean.recentContact.getUnreadCount() - 1, false).setCallback(new HistoryResultCallback(messageToLoad));
                        }
                    }
                }
            }
        }
        // Set whether or not the fragment is attached; SessionInitObserver checks this flag and
        // then only updates the empty state instead of querying again.
        this.fragment.pendingRefresh = true;
        if (this.fragment.isAdded()) {
            MsgListFragment fragment = this.fragment;
            fragment.msgBoxList.clear();
            if (fragment.msgBoxBeans != null) {
                fragment.msgBoxList.addAll(fragment.msgBoxBeans);
                fragment.msgBoxBeans = null;
            }
            fragment.sortAndRefreshBadge(true);
            if (fragment.unreadListener != null) {
                fragment.unreadListener.clearAll();
            }
        }
        // Runs even when the fragment is not added, so the refresh indicator always stops.
        this.fragment.binding.refreshLayout.finishRefresh();
    }

    @Override // app.lannelio.data.UserCache.UserCacheCallback
    public final void onLoadFailed() {
        this.fragment.binding.refreshLayout.finishRefresh();
    }
}
