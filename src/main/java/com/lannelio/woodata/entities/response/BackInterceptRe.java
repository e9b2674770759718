package com.lannelio.woodata.entities.response;

/**
 * Words shown by the retention dialog when the user leaves a shop page (HTML markup).
 */
public class BackInterceptRe {
    public String retainingWords;
}
