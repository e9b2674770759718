package com.lannelio.woochat.agora.activities;

import widget.CallPopup;

/**
 * Holds the call screen for the call popup listener; it adds no behaviour of its own.
 */
public final class RtcActivityHolder implements CallPopup.Listener {

    public final RtcVideoCallActivity activity;

    public RtcActivityHolder(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }
}
