/*
 * Handles two buttons on the video call screen, chosen by action. Action 0 sends a hangup for
 * swChannelId and closes the screen. Any other value shows loading and sends a videoChat
 * allow-call request for accountId, whose answer is handled by an AllowCallListener.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import com.lannelio.woodata.entities.request.AllowCallReq;

import app.http.request.ApiRequests;
import app.call2.HangupSender;
import app.util.ViewFinder;

public final class RtcVideoCallClickListener implements View.OnClickListener {
    public final int action;
    public final RtcVideoCallActivity activity;

    public RtcVideoCallClickListener(RtcVideoCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5032,
                    "swChannelId=" + activity.swChannelId);
            HangupSender.sendHangup(activity.swChannelId);
            activity.finish();
        } else {
            // Ignore repeated clicks within 5 seconds
            if (System.currentTimeMillis() - activity.lastClickTime < 5000L) {
                return;
            }
            ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5038, "swChannelId=" + activity.swChannelId);
            // The timestamp is set before the request, so taps within 5000 ms return early even
            // while the request is still pending. For example, a tap at t=3000 after one at t=0 is
            // ignored.
            activity.lastClickTime = System.currentTimeMillis();
            activity.showLoading();
            AllowCallReq req = new AllowCallReq(activity.accountId, "videoChat");
            ApiRequests.Instance.instance.allowCall(req, activity, new AllowCallListener(activity));
        }
    }
}
