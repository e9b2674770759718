/*
 * Broadcasts invite and call signalling events to many InviteSignalListener instances at once.
 * Because it is itself a listener, one object can be registered with the event source. Every
 * callback is then relayed, with its arguments unchanged, to each entry of the listeners list. All
 * fourteen methods use the same loop, so listeners are called in the order they were added. An
 * exception thrown by one listener stops delivery to the listeners after it.
 */
package app.call.invite;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class InviteListenerGroup implements InviteSignalListener {

    /**
     * Raw, public and unsynchronised list that callers fill directly. Every element must be an
     * InviteSignalListener, or dispatch fails with ClassCastException at the cast. Adding or
     * removing an entry from inside a callback, while a loop is iterating, makes the iterator
     * throw ConcurrentModificationException. An empty list turns every event into a no-op.
     */
    public ArrayList listeners = new ArrayList();

    @Override
    public final void onInviteCancelled(InviteParamBuilder inviteParamBuilder) {
        // Iterates the live list rather than a copy, so the list must not change until the loop
        // ends.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteCancelled(inviteParamBuilder);
        }
    }

    @Override
    public final void onCallError() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onCallError();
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
    public final void onInvited(InvitedEvent invitedEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInvited(invitedEvent);
        }
    }

    @Override
    public final void onUserOffline(int state, int code) {
        // state and code are passed on in that order, landing in the interface's uid and reason
        // parameters.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onUserOffline(state, code);
        }
    }

    @Override
    public final void onUserJoined(int width, int height) {
        // width and height are forwarded in order, landing in the interface's uid and elapsed
        // parameters.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onUserJoined(width, height);
        }
    }

    @Override
    public final void onAcceptSuccess() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onAcceptSuccess();
        }
    }

    @Override
    public final void onInviteAccepted(InviteAckEvent inviteAckEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteAccepted(inviteAckEvent);
        }
    }

    @Override
    public final void onInviteRejected(InviteAckEvent inviteAckEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteRejected(inviteAckEvent);
        }
    }

    @Override
    public final void onInviteCanceledByPeer(CanceledInviteEvent canceledInviteEvent) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onInviteCanceledByPeer(canceledInviteEvent);
        }
    }

    @Override
    public final void onRejected() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onRejected();
        }
    }

    @Override
    public final void onJoinChannelSuccess(String info, int first, int second) {
        // The string and both ints go through unchanged, matching the interface's channel, uid and
        // elapsed.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((InviteSignalListener) it.next()).onJoinChannelSuccess(info, first, second);
        }
    }

    @Override
    public final void onFailed(int code) {
        // The code is relayed exactly as received, with no mapping or filtering per listener.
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
