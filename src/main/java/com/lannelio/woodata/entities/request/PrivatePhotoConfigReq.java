/*
 * Asks for a user's private-photo settings by that user's string id.
 */
package com.lannelio.woodata.entities.request;

public class PrivatePhotoConfigReq {
    public String userStringId;

    public PrivatePhotoConfigReq(String userStringId) {
        this.userStringId = userStringId;
    }
}
