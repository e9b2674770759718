package com.lannelio.woodata.event;

/** Posted when a user is blocked, so lists drop that user. */
public class BlockEvent {
    public String userStringId;

    public BlockEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
