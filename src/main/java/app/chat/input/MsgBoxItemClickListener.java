package app.chat.input;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.entities.MsgBoxBean;

import listeners.ItemChildClickListener;

/**
 * Handles a child click on a message box item by passing that item to unreadListener, if one is
 * set.
 */
public final class MsgBoxItemClickListener implements ItemChildClickListener {

    public final MsgBoxFragment owner;

    public MsgBoxItemClickListener(MsgBoxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, int position) {
        if (owner.unreadListener != null) {
            // The item is read again from the fragment's adapter, not from the adapter argument.
            owner.unreadListener.addMsgBox((MsgBoxBean) owner.adapter.getItem(position));
        }
    }
}
