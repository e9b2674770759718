/*
 * One listener class serves two buttons on the audio call screen, chosen by action. Action 0
 * toggles the microphone, and any other value ends the call by refusing the invite or finishing
 * the screen.
 */
package com.lannelio.woochat.agora.activities;

import app.util.ViewFinder;
import android.view.View;

import com.spark.chat.R;

import app.call.SwCallHelper;

public final class RtcAudioCallClickListener implements View.OnClickListener {
    public final int action;
    public final RtcAudioCallActivity activity;

    public RtcAudioCallClickListener(RtcAudioCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            // Toggle the local microphone
            activity.muted = !activity.muted;
            // The engine receives the flipped flag before the icon changes, so the flag, the
            // stream and the image agree. For example, muted false becomes true, the stream is
            // muted and icon_chat_voice_off is shown.
            SwCallHelper.Holder.instance.rtcEngine.muteLocalAudioStream(activity.muted);
            if (activity.muted) {
                activity.binding.muteButton.setImageResource(R.mipmap.icon_chat_voice_off);
            } else {
                activity.binding.muteButton.setImageResource(R.mipmap.icon_chat_voice_on);
            }
        } else {
            if (!activity.finishOnly) {
                ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5028,
                        "swChannelId=" + activity.swChannelId);
                SwCallHelper callHelper = SwCallHelper.Holder.instance;
                callHelper.refuseInvite(callHelper.invitedEvent, false);
            } else {
                activity.finish();
            }
        }
    }
}
