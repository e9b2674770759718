/*
 * Order creation response holding the pay type, goods id and order id as strings.
 */
package com.lannelio.woodata.entities.response;

/**
 *创建订单响应
 */
public class CreateOrderRe {
    public String payType;
    public String goodsId;
    public String orderId;
}
