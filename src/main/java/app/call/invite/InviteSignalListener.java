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
     * Runs after the invite is sent, with the same builder that onBeforeInvite received.
     */
    public abstract void onAfterInvite(InviteParamBuilder inviteParamBuilder);

    /**
     * Runs before the invite is sent, so the builder can still be changed here.
     */
    public abstract void onBeforeInvite(InviteParamBuilder inviteParamBuilder);

    public abstract void onCallEnd();

    public abstract void onCallStart();

    public abstract void onFailed(int code);

    public abstract void onInviteAckHandled(InviteAckEvent inviteAckEvent);

    public abstract void onInviteAckReceived(InviteAckEvent inviteAckEvent);

    public abstract void onInviteCanceled(CanceledInviteEvent canceledInviteEvent);

    public abstract void onInviteCompleted();

    public abstract void onInvitedReceived(InvitedEvent invitedEvent);

    /**
     * Carries room details: one string plus two integer values.
     */
    public abstract void onRoomInfo(String info, int first, int second);

    public abstract void onSizeChanged(int width, int height);

    public abstract void onStateChanged(int state, int code);

    public abstract void onTimeout();
}
