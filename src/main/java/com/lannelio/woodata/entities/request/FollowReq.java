package com.lannelio.woodata.entities.request;

/** The user to follow or unfollow. */
public class FollowReq {
    public String userStringId;

    public FollowReq(String userStringId) {
        this.userStringId = userStringId;
    }
}
