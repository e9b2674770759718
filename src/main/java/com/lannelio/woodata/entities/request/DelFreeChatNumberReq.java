/*
 * Request pairing a message type with an attachment type, both set once in the constructor.
 */
package com.lannelio.woodata.entities.request;

public class DelFreeChatNumberReq {
    public int msgType;
    public int msgAttachmentType;

    public DelFreeChatNumberReq(int msgType, int msgAttachmentType) {
        this.msgType = msgType;
        this.msgAttachmentType = msgAttachmentType;
    }
}
