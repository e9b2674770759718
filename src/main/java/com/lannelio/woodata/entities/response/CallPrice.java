package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/**
 * What a call costs per minute, for one call type ("videoChat", "voiceChat").
 */
public class CallPrice implements Serializable {
    public String type;
    public int cost;
}
