package app.chat.input;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

import app.ui.binding.AppConfig;

/**
 * Message box callback. Only addMsgBox does anything; the text getters return null and the rest
 * are empty.
 */
public final class MsgBoxActions implements MsgBoxCallback {
    public final MsgBoxFragment owner;

    public MsgBoxActions(MsgBoxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void addMsgBox(MsgBoxBean bean) {
        // 打开用户信息页面
        AppConfig.openUserPage(owner.getActivity(), bean.userBean, null);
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
