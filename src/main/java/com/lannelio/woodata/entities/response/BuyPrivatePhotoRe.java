/*
 * Result of buying a private photo: its URL, plus the stone consumed and the score added.
 */
package com.lannelio.woodata.entities.response;

public class BuyPrivatePhotoRe {
    public String privatePhotoUrl;
    public int consumedStone;
    public int increasedScore;
}
