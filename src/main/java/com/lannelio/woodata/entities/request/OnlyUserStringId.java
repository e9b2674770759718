package com.lannelio.woodata.entities.request;

/** A request that names one user. */
public class OnlyUserStringId {
    public String userStringId;

    public OnlyUserStringId(String userStringId) {
        this.userStringId = userStringId;
    }
}
