/*
 * Gift list request by language; the one-argument constructor leaves type at its default of 0.
 */
package com.lannelio.woodata.entities.request;

/**
 * 获取礼物列表请求
 */
public class GiftsReq {
    public String language;
    public int type;

    public GiftsReq(String language) {
        this.language = language;
    }

    public GiftsReq(String language, int type) {
        this.language = language;
        this.type = type;
    }
}
