/*
 * Order creation request; aaid is read from ViewFinder as each object is built.
 */
package com.lannelio.woodata.entities.request;

import app.util.ViewFinder;

/**
 * 创建订单请求
 */
public class CreateOrderReq {
    public String goodsId;
    public String payType;
    public String aaid = ViewFinder.getAaid();
}
