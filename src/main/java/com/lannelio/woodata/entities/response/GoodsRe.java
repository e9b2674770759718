package com.lannelio.woodata.entities.response;

/**
 * One item of the shop (VIP days or diamonds): name, count, price with its currency, the monthly
 * price text, an optional discount badge, and whether the price is shown (0 hides it).
 */
public class GoodsRe {
    public String goodsId;
    public String name;
    public String number;
    public String price;
    public String currencyType;
    public String monthPrice;
    public String rebate;
    public Integer showPrice;
}
