/*
 * Private-photo settings: whether to always prompt, the prompt text, and stone and score amounts.
 */
package com.lannelio.woodata.entities.response;

public class PrivatePhotoConfigRsp {
    public boolean alwaysPrompt;
    public String promptMsg;
    public int stone;
    public int score;
}
