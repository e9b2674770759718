/*
 * Implements MsgBoxCallback for the message list fragment. Only addMsgBox does work: it opens the
 * user info page for the entry's string user id. The other callbacks are empty, and both text
 * getters return null.
 */
package app.chat.input;

import msglist.MsgListFragment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

import app.ui.binding.AppConfig;

public final class MsgBoxActions implements MsgBoxCallback {
    public final MsgListFragment owner;

    public MsgBoxActions(MsgListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void addMsgBox(MsgBoxBean bean) {
        // 打开用户信息页面
        com.spark.chat.ui.userinfo.ItInfoActivity.start(owner.getActivity(), bean.userBean.userStringId);
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final String getRecentText(RecentContact contact) {
        return null;
    }

    @Override
    public final String getAttachmentText(MsgAttachment attachment) {
        return null;
    }

    @Override
    public final void onTabChanged(int position) {
    }

    @Override
    public final void clearAll() {
    }
}
