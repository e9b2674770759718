/*
 * Builds a screen-wide popup around the retention layout, keeps public references to its text and
 * image views, and wires the go-chat and exit buttons. The window is transparent, focusable and
 * resizes for the soft keyboard. The constructor creates the window but does not show it.
 */
package app.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spark.chat.R;

/**
 * Popup with a retention message and two buttons: "Go chat" opens the online user's profile and
 * closes it (com.luck.picture.lib.adapter.e_2's default case), exit only closes it.
 */
public final class RetentionPopup {

    public final Activity activity;
    public PopupWindow popupWindow;
    public RetentionCallback callback;

    public TextView contentView;
    public TextView nameView;
    public ImageView flagView;
    public ImageView avatarView;
    public ImageView levelView;
    public TextView exitView;
    public TextView goChatView;

    public RetentionPopup(Activity activity) {
        this.activity = activity;
        View customView = View.inflate(activity, R.layout.dialog_retention, null);

        // These views are only looked up; no text or images are set on them in this class.
        contentView = customView.findViewById(R.id.tv_retention_content);
        nameView = customView.findViewById(R.id.tv_name);
        flagView = customView.findViewById(R.id.iv_countyFlag);
        avatarView = customView.findViewById(R.id.iv_avatar);
        levelView = customView.findViewById(R.id.iv_level);

        exitView = customView.findViewById(R.id.tv_exit);
        goChatView = customView.findViewById(R.id.tv_goChat);

        // The width is the default display's width in pixels, and the height matches the parent.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        popupWindow = new PopupWindow(customView, width, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focus lets the popup receive input, and together with outside touch and a background
        // drawable, a touch outside the window dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        goChatView.setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 2));
        exitView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    public interface RetentionCallback {
    }
}
