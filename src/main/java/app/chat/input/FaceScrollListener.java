package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Collapses the chat input panel as soon as the message list starts moving.
 */
public final class FaceScrollListener extends RecyclerView.OnScrollListener {
    public final MessageListPanelEx host;

    public FaceScrollListener(MessageListPanelEx host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any non-idle state (dragging or settling) triggers the collapse, so it can fire several
        // times per gesture.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            host.session.proxy.collapseInputPanel();
        }
    }
}
