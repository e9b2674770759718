/*
 * Forwards a child click on a message-box row to the fragment's unreadListener, as the MsgBoxBean
 * at that adapter position.
 */
package app.chat.input;

import msglist.MsgListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.entities.MsgBoxBean;

import adapter.listener.ItemChildClickListener;

public final class MsgBoxItemClickListener implements ItemChildClickListener {

    public final MsgListFragment owner;

    public MsgBoxItemClickListener(MsgListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter adapter, int position) {
        // Without a listener the click is dropped.
        if (owner.unreadListener != null) {
            owner.unreadListener.addMsgBox((MsgBoxBean) owner.adapter.getItem(position));
        }
    }
}
