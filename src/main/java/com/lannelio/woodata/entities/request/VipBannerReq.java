/*
 * VIP banner request holding only an int type, which stays 0 until set.
 */
package com.lannelio.woodata.entities.request;

public class VipBannerReq {
    public int type;

}
