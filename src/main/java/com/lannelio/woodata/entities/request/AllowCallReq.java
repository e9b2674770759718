/*
 * Holds the data for an allow-call request: the target IM id and a call type, which is expected to
 * be one of the two constants.
 */
package com.lannelio.woodata.entities.request;

public class AllowCallReq {

    public static final String voiceChat = "voiceChat";
    public static final String videoChat = "videoChat";
    public String type;
    public String targetImId;

    public AllowCallReq(String target, String type) {
        this.targetImId = target;
        this.type = type;
    }
}
