package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/** A video on another user's profile. */
public class OtherVideoRe implements Serializable {
    public String videoUrl;
    public String coverUrl;
}
