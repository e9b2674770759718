package com.lannelio.woodata.event;

/** Posted when I follow or unfollow a user, so lists showing that user update its state. */
public class FollowEvent {
    public static final int FOLLOW_TYPE = 1;
    public static final int UNFOLLOW_TYPE = 2;

    public String userStringId;
    public int type;

    public FollowEvent(String userStringId, int type) {
        this.userStringId = userStringId;
        this.type = type;
    }
}
