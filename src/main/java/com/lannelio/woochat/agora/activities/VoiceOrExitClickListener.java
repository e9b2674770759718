/*
 * Handles two VideoStrategyActivity buttons, chosen by the stored code. Code 0 toggles the voice
 * flag and its icon; any other code stops the ringtone and finishes the screen.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import com.spark.chat.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;

public final class VoiceOrExitClickListener implements View.OnClickListener {
    public final int which;
    public final VideoStrategyActivity activity;

    public VoiceOrExitClickListener(VideoStrategyActivity activity, int which) {
        super();
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                // Only the flag and the icon change here. When voice is on, a press shows the off
                // icon and sets voiceOn to false, and the next press reverses both.
                if (activity.voiceOn) {
                    activity.binding.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_off);
                    activity.voiceOn = false;
                } else {
                    activity.binding.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_on);
                    activity.voiceOn = true;
                }
                break;
            default:
                // Stopping the ring here silences it at once, rather than when onDestroy stops it
                // again.
                AVChatSoundPlayer.getInstance().stop();
                activity.finish();
                break;
        }
    }
}
