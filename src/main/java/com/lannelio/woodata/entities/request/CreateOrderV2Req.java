package com.lannelio.woodata.entities.request;

/**
 * Order for a web payment: the goods, the pay type's id and the device's sign.
 */
public class CreateOrderV2Req {
    public String goodsId;
    public long payTypeId;
    public String sign;

    public CreateOrderV2Req(String goodsId, long payTypeId, String sign) {
        this.goodsId = goodsId;
        this.payTypeId = payTypeId;
        this.sign = sign;
    }
}
