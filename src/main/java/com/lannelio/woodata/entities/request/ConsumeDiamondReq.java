package com.lannelio.woodata.entities.request;

/**
 * Charges diamonds for a running call: the call's channel and its type.
 */
public class ConsumeDiamondReq {
    public String channelId;
    public String type;
}
