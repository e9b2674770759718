package com.lannelio.woodata.entities.request;

/**
 * Asks whether the signed-in user has already rated the call partner of a chat.
 */
public class HasRateReq {
    public String chatId;

    public HasRateReq(String chatId) {
        this.chatId = chatId;
    }
}
