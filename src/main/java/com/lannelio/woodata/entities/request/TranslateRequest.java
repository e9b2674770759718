package com.lannelio.woodata.entities.request;

/**
 * Text the server translates when the web translation gives it back unchanged.
 */
public class TranslateRequest {
    public String text;

    public TranslateRequest(String text) {
        this.text = text;
    }
}
