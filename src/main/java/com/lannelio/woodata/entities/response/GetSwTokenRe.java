package com.lannelio.woodata.entities.response;

/**
 * The RTC token for the requested channel.
 */
public class GetSwTokenRe {
    public String agoraAuthToken;
}
