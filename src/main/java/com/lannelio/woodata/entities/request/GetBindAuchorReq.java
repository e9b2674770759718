package com.lannelio.woodata.entities.request;

/**
 * Asks whether the account a message goes to is bound to an anchor account.
 */
public class GetBindAuchorReq {
    public String imId;

    public GetBindAuchorReq(String imId) {
        this.imId = imId;
    }
}
