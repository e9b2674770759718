package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.BaseBinding;

/**
 * Views of the messages tab (fragment_msg_box): the top bar with the unread count, the
 * notifications entry and the connection status bar; the chat list goes into fl_msg_box.
 */
public final class MsgBoxBinding implements BaseBinding {
    public final LinearLayout root;
    public final RelativeLayout notifyLayout;
    public final RelativeLayout topLayout;
    public final TitleBarBinding titleBar;
    public final TextView unreadText;

    public MsgBoxBinding(LinearLayout root, RelativeLayout notifyLayout, RelativeLayout topLayout, TitleBarBinding titleBar,
                         TextView unreadText) {
        this.root = root;
        this.notifyLayout = notifyLayout;
        this.topLayout = topLayout;
        this.titleBar = titleBar;
        this.unreadText = unreadText;
    }
}
