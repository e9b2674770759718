package com.lannelio.woodata.entities;

/**
 * The URL of a request that has started.
 */
public class UrlData {
    public String url;

    public UrlData(String url) {
        this.url = url;
    }
}
