// Stand-in for the IM SDK's SignallingEventType: the kind of a signalling event.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    UN_KNOW, INVITE, CANCEL_INVITE, ACCEPT, REJECT, CLOSE
}
