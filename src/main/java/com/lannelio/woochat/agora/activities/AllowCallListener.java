/*
 * Handles the server's answer on whether a video call may go ahead for the RtcVideoCallActivity it
 * was built with. On a network failure or a refusal, it hides the loading state and ends the call
 * from this side. A callee refuses the pending invitation held by SwCallHelper, while a caller
 * just closes the activity. Only an allowed answer leads the callee to accept the invitation,
 * built from the activity's channel, sender account and request ids.
 */
package com.lannelio.woochat.agora.activities;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.call.SwCallHelper;
import app.ui.binding.AppConfig;
import app.util.ViewFinder;
import app.util.ToastUtil;

public final class AllowCallListener extends HttpResponeListenerImpl {

    public final RtcVideoCallActivity activity;

    public AllowCallListener(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }

    @Override
    public void onFailure(String url, int statusCode, Throwable throwable) {
        ToastUtil.show(R.string.network_is_not_available,0);
        activity.dismissLoading();
        // resetCall runs before the caller/callee branch, so call state is cleared on both sides
        // of it.
        activity.resetCall();
        ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5030, "swChannelId=" + activity.swChannelId);
        if (!activity.isCaller) {
            SwCallHelper.Holder.instance.refuseInvite(SwCallHelper.Holder.instance.invitedEvent, false);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSuccess(String url, Object isChage) {
        AllowCallRe allowCallRe = (AllowCallRe) isChage;
        ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5029, "swChannelId=" + activity.swChannelId);
        if (allowCallRe.allowCall) {
            InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(activity.channelId, activity.fromAccountId, activity.requestId);
            SwCallHelper.Holder.instance.acceptInvite(inviteParamBuilder);
            ViewFinder.logEvent("CallVideoActivity", "ConsumeDiamond", 5027, "swChannelId=" + activity.swChannelId);

        } else {
            activity.dismissLoading();
            if (!activity.isCaller) {
                SwCallHelper.Holder.instance.refuseInvite(SwCallHelper.Holder.instance.invitedEvent, false);
            } else {
                activity.finish();
            }

            // When refused, membership is checked first: a non-member is sent to VipActivity and
            // the return skips the diamond check, so only a member whose balance is not enough
            // reaches DiamondActivity.
            if (!allowCallRe.member) {
                VipActivity.open(activity);
                return;
            }
            if (!allowCallRe.enough) {
                DiamondActivity.start(activity, false);
            }
        }
    }
}
