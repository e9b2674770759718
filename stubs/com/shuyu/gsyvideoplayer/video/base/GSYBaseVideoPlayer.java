// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (library not served): the player view, with
// only what the app calls on it (its layout params, as a FrameLayout).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }
}
