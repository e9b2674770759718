/*
 * Posted to the panel's main-looper handler to redraw one adapter row through notifyItemChanged. A
 * negative position, such as the -1 from a failed lookup, is ignored.
 */
package app.chat.input;

public final class NotifyItemRunnable implements Runnable {
    public final MessageListPanelEx panel;
    public final int position;

    public NotifyItemRunnable(MessageListPanelEx messageListPanelEx, int position) {
        this.panel = messageListPanelEx;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        if (position < 0) {
            return;
        } else {
            panel.adapter.notifyItemChanged(position);
        }
    }
}
