/*
 * Counts a call down from 10 on the activity's handler. Each Timer run posts one step that shows
 * the remaining value; at zero the step cancels the call, shows "0s" and reports the timeout.
 */
package com.lannelio.woochat.agora.activities;

import java.util.TimerTask;

public final class CallCountdownTask extends TimerTask {
    public final RtcVideoCallActivity activity;

    public int remain = 10;

    public CallCountdownTask(RtcVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The work is posted so that the text view and the call methods run on the handler's
        // thread rather than the Timer's. After the zero step, remain goes negative and later
        // posts change nothing.
        activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (remain == 0) {
                    activity.cancelCall();
                }
                if (remain >= 0) {
                    activity.callBinding.tvCountdown.setText(remain + "s");
                }
                if (remain == 0) {
                    RtcVideoCallActivity.onCallTimeout(activity);
                }
                remain--;
            }
        });
    }
}
