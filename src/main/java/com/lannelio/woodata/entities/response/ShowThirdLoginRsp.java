package com.lannelio.woodata.entities.response;

/**
 * Which third-party sign-ins the login screen offers.
 */
public class ShowThirdLoginRsp {
    public boolean facebook;
    public boolean google;
}
