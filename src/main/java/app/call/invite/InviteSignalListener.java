package app.call.invite;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

/**
 * Callbacks covering the invite and call lifecycle of a signalling call.
 */
public interface InviteSignalListener {

    /**
     * Runs after the invite is sent, with the same builder that onInviteCancelled received.
     */
    public abstract void onAfterInvite(InviteParamBuilder inviteParamBuilder);

    /**
     * The outgoing invite was cancelled and its channel closed.
     */
    public abstract void onInviteCancelled(InviteParamBuilder inviteParamBuilder);

    public abstract void onRejected();

    public abstract void onAcceptSuccess();

    public abstract void onFailed(int code);

    public abstract void onInviteRejected(InviteAckEvent inviteAckEvent);

    public abstract void onInviteAccepted(InviteAckEvent inviteAckEvent);

    public abstract void onInviteCanceledByPeer(CanceledInviteEvent canceledInviteEvent);

    public abstract void onCallError();

    public abstract void onInvited(InvitedEvent invitedEvent);

    /**
     * The RTC channel was joined: channel name, own uid, elapsed ms.
     */
    public abstract void onJoinChannelSuccess(String channel, int uid, int elapsed);

    public abstract void onUserJoined(int uid, int elapsed);

    public abstract void onUserOffline(int uid, int reason);

    public abstract void onTimeout();
}
