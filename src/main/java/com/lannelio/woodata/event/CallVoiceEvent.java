package com.lannelio.woodata.event;

/**
 * Marker event with no fields; the open chat starts a voice call on it.
 */
public class CallVoiceEvent {
}
