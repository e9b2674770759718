/*
 * Implements KeyboardWatcher's keyboard listener interface while keeping a reference to the call
 * activity.
 */
package com.lannelio.woochat.agora.activities;

import app.call2.KeyboardWatcher;

public final class RtcActivityHolder implements KeyboardWatcher.KeyboardListener {

    public final RtcVideoCallActivity activity;

    public RtcActivityHolder(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }
}
