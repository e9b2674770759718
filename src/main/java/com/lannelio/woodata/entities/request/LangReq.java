package com.lannelio.woodata.entities.request;

/** Asks for a list labelled in the given language. */
public class LangReq {
    public String lang;

    public LangReq(String lang) {
        this.lang = lang;
    }
}
