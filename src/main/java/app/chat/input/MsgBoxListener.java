/*
 * Long-click listener on the message-box list that does no work itself and always returns false,
 * so the event is not consumed.
 */
package app.chat.input;

import msglist.MsgListFragment;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class MsgBoxListener implements OnItemLongClickListener {
    public final MsgListFragment owner;

    public MsgBoxListener(MsgListFragment owner) {
        this.owner = owner;
    }


    /** The long press itself is handled by app.adapter.listener.ItemLongClickListener, which reads owner. */
    @Override
    public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        return false;
    }
}
