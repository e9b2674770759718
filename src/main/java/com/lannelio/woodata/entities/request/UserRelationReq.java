package com.lannelio.woodata.entities.request;

/** One page of my relation list; type "fans", "friends", anything else my follows. */
public class UserRelationReq {
    public int page;
    public int size;
    public String type;

    public UserRelationReq(int page, int size, String type) {
        this.page = page;
        this.size = size;
        this.type = type;
    }
}
