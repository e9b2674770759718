package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * A video player with a back button in its top-left corner.
 */
public class WooWithBackVideoPlayer extends WooVideoPlayer {
    private final ImageView backButton;

    public WooWithBackVideoPlayer(Context context) {
        this(context, null);
    }

    public WooWithBackVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
