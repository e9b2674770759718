/*
 * Handles the result of sending a call invite. On success it moves the shared SwCallHelper to
 * state 2, notifies its listener, records the IM channel id and replaces any running invite
 * timeout timer. Codes 10201 and 10202 are also handled as a pending invite, but they charge
 * diamonds and start no timer; any other failure or an exception ends the call through failCall.
 */
package app.call;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

public final class InviteSendCallback implements RequestCallback<Void> {

    public final String channelName;

    public final SwCallHelper owner;

    public final String rtcChannelName;

    public final InviteParamBuilder builder;

    /**
     * CreateChannelCallback passes the signalling channel id as channelName and the RTC channel
     * name as rtcChannelName.
     */
    public InviteSendCallback(SwCallHelper owner, InviteParamBuilder builder, String channelName, String rtcChannelName) {
        this.owner = owner;
        this.builder = builder;
        this.channelName = channelName;
        this.rtcChannelName = rtcChannelName;
    }


    @Override
    public final void onSuccess(Void param) {
        // State and the listener are taken from the shared instance, while the channel id and
        // timer are set on owner.
        SwCallHelper helper = SwCallHelper.Holder.instance;
        helper.callState = 2;
        helper.callListener.onAfterInvite(builder);
        owner.imChannelId = channelName;
        // The old timer is cancelled before a new one starts, so only one timeout runs per owner.
        owner.cancelInviteTimer();
        owner.inviteTimer = new InviteTimeoutTimer(owner, owner.inviteTimeoutMs);
        owner.inviteTimer.start();
    }

    @Override
    public final void onFailed(int code) {
        Log.d("SwCallHelper", "sendInvited failed channelName = " + code);
        if (code == 10201 || code == 10202) {
            // these codes still leave the invite pending, so keep waiting for the callee
            SwCallHelper helper = SwCallHelper.Holder.instance;
            helper.callState = 2;
            helper.callListener.onAfterInvite(builder);
            // The diamond charge happens only on this branch, and no timeout timer is started
            // here.
            owner.consumeDiamond(helper.callConfig.uid, rtcChannelName);
            owner.imChannelId = channelName;
            return;
        }

        // The channel id is passed where CreateChannelCallback passes its call tag.
        SwCallHelper.failCall(owner, code, channelName);
    }

    @Override
    public final void onException(Throwable exception) {
        Log.d("SwCallHelper", "sendInvited exception channelName = " + channelName, exception);
        SwCallHelper.failCall(owner, ResponseCode.RES_EXCEPTION, channelName);
    }
}
