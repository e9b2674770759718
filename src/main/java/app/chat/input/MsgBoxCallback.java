package app.chat.input;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

/**
 * Operations the message box screen exposes for refresh, tab switches and preview text.
 */
public interface MsgBoxCallback {
    void refresh();

    void onTabChanged(int tabIndex);

    void addMsgBox(MsgBoxBean msgBoxBean);

    void clearAll();

    String getRecentText(RecentContact recentContact);

    String getAttachmentText(MsgAttachment attach);
}
