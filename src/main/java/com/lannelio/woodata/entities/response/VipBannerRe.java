/*
 * One VIP banner entry, with type, word, chart and desc all kept as strings.
 */
package com.lannelio.woodata.entities.response;

public class VipBannerRe {
    public String type;
    public String word;
    public String chart;
    public String desc;

}
