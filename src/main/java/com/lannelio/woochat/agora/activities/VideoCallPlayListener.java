/*
 * Holds the RtcVideoCallActivity it was created for, as a MyGifView.OnPlayListener2 that overrides
 * no method here.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.wooui.views.MyGifView;

public final class VideoCallPlayListener implements MyGifView.OnPlayListener2 {
    public final RtcVideoCallActivity activity;

    public VideoCallPlayListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }
}
