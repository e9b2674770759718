package com.lannelio.woodata.entities.request;

/** The user to take off the block list. */
public class UnblockedRe {
    public String userStringId;

    public UnblockedRe(String userStringId) {
        this.userStringId = userStringId;
    }
}
