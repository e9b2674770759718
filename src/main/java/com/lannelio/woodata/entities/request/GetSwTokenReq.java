package com.lannelio.woodata.entities.request;

/**
 * Asks the backend for the RTC token of a channel.
 */
public class GetSwTokenReq {
    public String channelName;

    public GetSwTokenReq(String channelName) {
        this.channelName = channelName;
    }
}
