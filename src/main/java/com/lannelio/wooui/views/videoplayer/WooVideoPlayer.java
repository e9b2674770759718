package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The app's video player view: a cover image under the video until it plays. Players are keyed by
 * the screen that holds them (its toString), which is what the session calls pause and remove by.
 */
public class WooVideoPlayer extends GSYBaseVideoPlayer {
    public final ImageView coverImage;

    public WooVideoPlayer(Context context) {
        this(context, null);
    }

    public WooVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getCurrentKey() {
        return getContext().toString();
    }

    /** Playing joins the player to its screen's session, which pauses, resumes and releases it. */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        session.ChatSessionManager.register(getCurrentKey(), this);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        coverImage.setVisibility(state == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
    }
}
