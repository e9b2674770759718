/*
 * Free chat count response; talkNumber stays null when its key is missing, while consumeDiamonds
 * falls back to 0.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

/**
 * 免费聊天次数响应
 */
public class FreeChatNumRe {

    @SerializedName("talkNumber")
    public Integer talkNumber;
    @SerializedName("deductDiamondNumber")
    public int consumeDiamonds;//扣减钻石数量


}
