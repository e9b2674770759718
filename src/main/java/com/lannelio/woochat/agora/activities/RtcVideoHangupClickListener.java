/*
 * Ends a video call from one of two buttons, chosen by action. Action 0 logs the tap and cancels
 * the call through SwCallHelper. Other values either refuse the helper's invitedEvent, or finish
 * the screen when finishOnly is set.
 */
package com.lannelio.woochat.agora.activities;

import app.util.ViewFinder;
import android.view.View;

import app.call.SwCallHelper;

public final class RtcVideoHangupClickListener implements View.OnClickListener {
    public final int action;
    public final RtcVideoCallActivity activity;

    public RtcVideoHangupClickListener(RtcVideoCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5036,
                    "swChannelId=" + activity.swChannelId);
            SwCallHelper.Holder.instance.cancelCall();
        } else {
            if (!activity.finishOnly) {
                SwCallHelper callHelper = SwCallHelper.Holder.instance;
                callHelper.refuseInvite(callHelper.invitedEvent, false);
                // Here the refusal is logged after the call, while the audio listener logs before
                // refusing.
                ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5028,
                        "swChannelId=" + activity.swChannelId);
            } else {
                activity.finish();
            }
        }
    }
}
