package com.lannelio.woodata.entities.response;

/** A gift a user received: icon, price, name and how many. */
public class UserGiftBean {
    public String giftIcon;
    public int giftPrice;
    public String giftName;
    public int giftNumber;
}
