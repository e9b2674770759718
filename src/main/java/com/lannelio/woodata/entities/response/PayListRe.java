package com.lannelio.woodata.entities.response;

/**
 * A payment type offered for a purchase: its id, icon, and how the payment is opened.
 */
public class PayListRe {
    public long id;
    public String icon;
    public int openWith;
}
