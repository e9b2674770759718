/*
 * Forwards a click on a message's bubble container to its holder's onItemClick, which does nothing
 * unless the holder subclass overrides it.
 */
package app.chat.message2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MsgViewHolderBase holder;

    @Override
    public void onClick(View view) {
        this.holder.onItemClick();
    }

    public ItemClickListener(MsgViewHolderBase holder) {
        this.holder = holder;
    }
}
