package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of the strategy (preview) video screens, which can be muted.
 */
public class WooVideoStrategyPlayer extends WooVideoPlayer {
    public boolean mute;

    public WooVideoStrategyPlayer(Context context) {
        this(context, null);
    }

    public WooVideoStrategyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
