/*
 * Dialog listener for deleting one conversation from the message list. On dismissal it deletes the
 * recent contact and clears its local chat history. It then removes the row at the stored position
 * from the adapter data and posts a follow-up runnable to the shared main handler.
 */
package app.chat.input;

import msglist.MsgListFragment;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.callback.DelayedRunnable;
import app.callback.RemoveSessionRunnable;
import app.dialog.BaseDialog;

public final class RecentContactDeleter implements BaseDialog.Listener {
    public final MsgListFragment delegate;
    public final MsgService msgService;
    public final RecentContact recentContact;
    public final String accid;
    public final SessionTypeEnum sessionType;
    public final int position;

    public RecentContactDeleter(MsgListFragment msgBoxFragment, MsgService msgService, RecentContact recentContact, String str, SessionTypeEnum sessionTypeEnum, int i) {
        this.delegate = msgBoxFragment;
        this.msgService = msgService;
        this.recentContact = recentContact;
        this.accid = str;
        this.sessionType = sessionTypeEnum;
        this.position = i;
    }

    @Override // app.dialog.BaseDialog.Listener
    public final void onShow(PopupWindow popup) {
        popup.dismiss();
    }

    @Override // app.dialog.BaseDialog.Listener
    public final void onDismiss(PopupWindow popup) {
        popup.dismiss();
        this.msgService.deleteRecentContact(this.recentContact);
        this.msgService.clearChattingHistory(this.accid, this.sessionType, false);
        // The position is the index captured when this deleter was built, so it must still point
        // at the same row. List.remove by index shifts later rows up, and an index out of range
        // throws.
        this.delegate.adapter.getData().remove(this.position);
        MsgListFragment msgBoxFragment = this.delegate;
        RemoveSessionRunnable removeRunnable = new RemoveSessionRunnable(this, 7);
        // Even with a delay of 0, the DelayedRunnable runs on a later turn of the handler's
        // looper, after this method and the data removal above have finished.
        BaseMsgBoxFragment.mainHandler.postDelayed(new DelayedRunnable(7, msgBoxFragment, removeRunnable), 0L);
    }
}
