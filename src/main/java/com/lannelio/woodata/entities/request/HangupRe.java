package com.lannelio.woodata.entities.request;

/**
 * Hang-up request: the RTC channel of the call that ended.
 */
public class HangupRe {
    public String channelName;

    public HangupRe(String channelName) {
        this.channelName = channelName;
    }
}
