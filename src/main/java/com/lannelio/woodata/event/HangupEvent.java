package com.lannelio.woodata.event;

/**
 * Posted to end every open call screen, whatever its channel; logout is true when it comes from
 * signing out.
 */
public class HangupEvent {
    public final boolean logout;

    public HangupEvent() {
        this(false);
    }

    public HangupEvent(boolean logout) {
        this.logout = logout;
    }
}
