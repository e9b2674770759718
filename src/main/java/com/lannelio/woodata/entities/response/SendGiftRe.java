package com.lannelio.woodata.entities.response;

/**
 * Answer to a sent gift: the gift as the sender and the receiver see it, and the sender's
 * diamonds left.
 */
public class SendGiftRe {
    public String iconUrl;
    public String userGiftName;
    public long giftId;
    public int diamond;
    public String userGiftDesc;
    public long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String dynamicEffects;
}
