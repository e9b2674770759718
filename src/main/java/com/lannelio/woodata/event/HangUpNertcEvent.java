/*
 * Event naming a chat id; state is left at 0 unless set afterwards.
 */
package com.lannelio.woodata.event;

public class HangUpNertcEvent {
    public String chatId;
    public int state;

    public HangUpNertcEvent(String chatId) {
        this.chatId = chatId;
    }
}
