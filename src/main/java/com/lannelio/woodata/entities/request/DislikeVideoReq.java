package com.lannelio.woodata.entities.request;

/** The video I do not want to see again. */
public class DislikeVideoReq {
    public int videoId;
}
