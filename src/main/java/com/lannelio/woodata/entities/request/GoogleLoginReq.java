/*
 * Google login request carrying an ID token, with aaid taken at construction.
 */
package com.lannelio.woodata.entities.request;

import app.util.ViewFinder;

/**
 * Google登录请求
 */
public class GoogleLoginReq {

    public String idToken;
    public String aaid = ViewFinder.getAaid();
}
