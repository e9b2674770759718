package com.lannelio.woodata.entities.request;

import util.ViewFinder;

/**
 * Google登录请求
 */
public class GoogleLoginReq {

    public String idToken;
    /**
     * aaid is read from ViewFinder when this object is constructed.
     */
    public String aaid = ViewFinder.getAaid();
}
