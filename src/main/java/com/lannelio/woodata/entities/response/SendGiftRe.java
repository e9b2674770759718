package com.lannelio.woodata.entities.response;

/**
 * Answer to a sent gift: the sender's diamonds left.
 */
public class SendGiftRe {
    public long diamond;
}
