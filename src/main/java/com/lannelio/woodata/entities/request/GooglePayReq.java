package com.lannelio.woodata.entities.request;

/**
 * A Play purchase sent for verification: its token, product id, ad id and the app's order id.
 */
public class GooglePayReq {
    public String purchaseToken;
    public String goodsId;
    public String aaId;
    public String orderId;
}
