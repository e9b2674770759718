/*
 * Second form of the order response, with a numeric order id, a payment URL and an openWith int.
 */
package com.lannelio.woodata.entities.response;

/**
 * 创建订单2.0
 */
public class CreateOrderV2Re {
    /**
     * 支付url
     */
    public String paymentUrl;
    /**
     * 订单id
     */
    public long orderId;
    public int openWith;
}
