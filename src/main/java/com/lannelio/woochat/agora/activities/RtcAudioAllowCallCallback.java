/*
 * Handles the allow-call check made before answering an incoming audio call. If allowCall is set,
 * it accepts the invite through the shared SwCallHelper. If it is not set, or the network request
 * fails, it hides loading and then either refuses the helper's invitedEvent or, when finishOnly is
 * set, only finishes the activity. A refused answer also routes the user by response.member and
 * response.enough to the VIP or diamond page.
 */
package com.lannelio.woochat.agora.activities;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import app.util.ViewFinder;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.call.SwCallHelper;
import app.ui.binding.AppConfig;
import app.util.ToastUtil;

public final class RtcAudioAllowCallCallback extends HttpResponeListenerImpl<AllowCallRe> {
    public final RtcAudioCallActivity activity;

    public RtcAudioAllowCallCallback(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String apiUrl, int httpCode, Throwable throwable) {
        ToastUtil.show(R.string.network_is_not_available, 0);
        activity.dismissLoading();
        activity.onCallFailed();
        ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5030,
                "swChannelId=" + activity.swChannelId);
        // finishOnly chooses between closing the screen directly and refusing through the helper;
        // the failure path does the same as a refused success.
        if (!activity.finishOnly) {
            SwCallHelper callHelper = SwCallHelper.Holder.instance;
            callHelper.refuseInvite(callHelper.invitedEvent, false);
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onSuccess(String apiUrl, AllowCallRe response) {
        ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5029,
                "swChannelId=" + activity.swChannelId);
        if (response.allowCall) {
            // The invite params are read from the activity at answer time, so channelId,
            // fromAccountId and requestId must already be set when the request is made.
            InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(activity.channelId, activity.fromAccountId, activity.requestId);
            SwCallHelper.Holder.instance.acceptInvite(inviteParamBuilder);
            ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5027,
                    "swChannelId=" + activity.swChannelId);
        } else {
            activity.dismissLoading();
            if (!activity.finishOnly) {
                SwCallHelper callHelper = SwCallHelper.Holder.instance;
                callHelper.refuseInvite(callHelper.invitedEvent, false);
            } else {
                activity.finish();
            }
            if (!response.member) {
                VipActivity.open(activity);
            } else {
                if (!response.enough) {
                    DiamondActivity.start(activity, false);
                }
            }
        }
    }
}
