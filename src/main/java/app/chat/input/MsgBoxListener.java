package app.chat.input;

import app.adapter.listener.ItemLongClickListener;

/**
 * Keeps a reference to the message box fragment and adds no behaviour of its own.
 */
public final class MsgBoxListener implements ItemLongClickListener {
    public final MsgBoxFragment owner;

    public MsgBoxListener(MsgBoxFragment owner) {
        this.owner = owner;
    }

}
