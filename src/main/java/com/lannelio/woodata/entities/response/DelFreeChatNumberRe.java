/*
 * Response to using up a free chat; Gson maps deductDiamondNumber onto consumeDiamonds, and
 * talkNumber, an Integer, stays null if its key is absent.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

/**
 * 消耗免费聊天次数响应
 */
public class DelFreeChatNumberRe {

    @SerializedName("isSend")
    public String isSend;
    @SerializedName("talkNumber")
    public Integer talkNumber;//消息减扣完后的剩余次数
    @SerializedName("deductDiamondNumber")
    public int consumeDiamonds;//扣减钻石数量
    @SerializedName("isRecharged")
    public String isRecharged;
}
