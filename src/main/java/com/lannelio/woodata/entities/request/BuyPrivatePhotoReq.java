/*
 * Carries the three ids needed to buy a private photo: the photo id, the target IM id and the
 * message id.
 */
package com.lannelio.woodata.entities.request;

public class BuyPrivatePhotoReq {
    public long privatePhotoId;
    public String targetImId;
    public String messageId;

    public BuyPrivatePhotoReq(long privatePhotoId, String targetImId, String msgId) {
        this.privatePhotoId = privatePhotoId;
        this.targetImId = targetImId;
        this.messageId = msgId;
    }
}
