/*
 * Serializable Facebook login request; the caller sets the token and id, and aaid is filled at
 * construction.
 */
package com.lannelio.woodata.entities.request;

import app.util.ViewFinder;

import java.io.Serializable;

public class FacebookReq implements Serializable {
    public String accessToken;
    public String facebookId;
    public String aaid = ViewFinder.getAaid();
}
