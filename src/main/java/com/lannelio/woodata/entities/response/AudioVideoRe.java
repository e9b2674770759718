package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/**
 * A price entry for one call type ("voiceChat", "videoChat"): cost per minute. Also the response
 * type of the analytics event post, whose data the app does not read.
 */
public class AudioVideoRe implements Serializable {
    public String type;
    public int cost;
}
