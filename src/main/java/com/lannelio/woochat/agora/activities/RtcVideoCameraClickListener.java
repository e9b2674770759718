/*
 * Action 0 switches the RTC engine's camera. Any other action cancels the call through
 * SwCallHelper and posts events that finish both calling and matching.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import app.call.SwCallHelper;
import com.lannelio.woochat.custom.CallMatcher;

public final class RtcVideoCameraClickListener implements View.OnClickListener {
    public final int action;

    public RtcVideoCameraClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            SwCallHelper.Holder.instance.rtcEngine.switchCamera();
        } else {
            SwCallHelper.Holder.instance.cancelCall();
            CallMatcher.postFinishCallingEvent();
            CallMatcher.postFinishMatchEvent();
        }
    }
}
