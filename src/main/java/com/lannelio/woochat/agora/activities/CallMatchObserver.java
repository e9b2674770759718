/*
 * Reacts to a match result. A non-null result goes to CallMatcher together with the activity; a
 * null result posts a finish-calling event. The activity is finished in both cases.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.entities.response.ClientMatchRe;

import androidx.lifecycle.Observer;

import com.lannelio.woochat.custom.CallMatcher;

public final class CallMatchObserver implements Observer<ClientMatchRe> {
    public final RtcVideoCallActivity activity;

    public CallMatchObserver(RtcVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(ClientMatchRe clientMatchRe) {
        if (clientMatchRe != null) {
            CallMatcher.Holder.instance.observeLifecycle(activity, clientMatchRe);
        } else {
            CallMatcher.postFinishCallingEvent();
        }
        activity.finish();
    }
}
