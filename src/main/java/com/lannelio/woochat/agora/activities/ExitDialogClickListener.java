/*
 * Confirm-button handler shared by three screens. The code given at construction selects the
 * target's type: 0 for PreviewVideoStrategyActivity, 1 for RtcVideoCallActivity, and anything else
 * for VideoStrategyActivity. The index of the pressed button is ignored.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

import j8.BaseActivity;

import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CallMatcher;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final BaseActivity target;

    public ExitDialogClickListener(BaseActivity target, int which) {
        super();
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which_p) {
        // The target must be of the type its code names, or the cast throws ClassCastException.
        // For an RTC call, the call is hung up and the ring stopped before finishing, and then the
        // finish-calling and finish-match events are posted.
        switch (which) {
            case 0:
                PreviewVideoStrategyActivity activity0 = (PreviewVideoStrategyActivity) target;
                activity0.finish();
                break;
            case 1:
                RtcVideoCallActivity activity1 = (RtcVideoCallActivity) target;
                activity1.hangUp();
                AVChatSoundPlayer.getInstance().stop();
                activity1.finish();
                CallMatcher.postFinishCallingEvent();
                CallMatcher.postFinishMatchEvent();
                break;
            default:
                VideoStrategyActivity activity2 = (VideoStrategyActivity) target;
                activity2.finish();
                break;
        }
    }
}
