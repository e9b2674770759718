/*
 * A dialog button that leaves the audio call: it stops the call sound, then finishes the activity.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;

public final class RtcAudioCallExitListener implements DialogInterface.OnClickListener {
    public final RtcAudioCallActivity activity;

    public RtcAudioCallExitListener(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The sound is stopped first so it does not keep playing once the screen closes.
        AVChatSoundPlayer.getInstance().stop();
        activity.finish();
    }
}
