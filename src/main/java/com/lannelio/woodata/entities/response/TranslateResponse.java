package com.lannelio.woodata.entities.response;

/**
 * The server's translation of a TranslateRequest.
 */
public class TranslateResponse {
    public String translatedText;
}
