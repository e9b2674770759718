package app.call.invite;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fans each invite event out to every listener in the list, in the order they were added.
 */
public final class InviteListenerGroup implements InviteSignalListener {

    /**
     * Adding or removing listeners while an event is being delivered throws
     * ConcurrentModificationException; this list is not synchronized.
     */
    public ArrayList listeners = new ArrayList();

    @Override
    public final void onBeforeInvite(InviteParamBuilder inviteParamBuilder) {
        // Listeners run in insertion order, and an exception in one stops delivery to the ones
        // after it.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onBeforeInvite(inviteParamBuilder);
        }
    }

    @Override
    public final void onInviteCompleted() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteCompleted();
        }
    }

    @Override
    public final void onAfterInvite(InviteParamBuilder inviteParamBuilder) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onAfterInvite(inviteParamBuilder);
        }
    }

    @Override
    public final void onInvitedReceived(InvitedEvent invitedEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInvitedReceived(invitedEvent);
        }
    }

    @Override
    public final void onStateChanged(int state, int code) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onStateChanged(state, code);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onSizeChanged(width, height);
        }
    }

    @Override
    public final void onCallStart() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onCallStart();
        }
    }

    @Override
    public final void onInviteAckReceived(InviteAckEvent inviteAckEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteAckReceived(inviteAckEvent);
        }
    }

    @Override
    public final void onInviteAckHandled(InviteAckEvent inviteAckEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteAckHandled(inviteAckEvent);
        }
    }

    @Override
    public final void onInviteCanceled(CanceledInviteEvent canceledInviteEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteCanceled(canceledInviteEvent);
        }
    }

    @Override
    public final void onCallEnd() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onCallEnd();
        }
    }

    @Override
    public final void onRoomInfo(String info, int first, int second) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onRoomInfo(info, first, second);
        }
    }

    @Override
    public final void onFailed(int code) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onFailed(code);
        }
    }

    @Override
    public final void onTimeout() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onTimeout();
        }
    }
}
