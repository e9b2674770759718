package com.lannelio.woodata.entities.request;

/**
 * Sends one gift to a user.
 */
public class SendGiftReq {
    public String userStringId;
    public long giftId;

    public SendGiftReq(String userStringId, long giftId) {
        this.userStringId = userStringId;
        this.giftId = giftId;
    }
}
