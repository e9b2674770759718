package com.lannelio.woodata.entities.request;

/** One page of the popular users, filtered by country ("" for all). */
public class PrevalentReq {
    public int page;
    public int size;
    public String country;

    public PrevalentReq(int page, int size, String country) {
        this.page = page;
        this.size = size;
        this.country = country;
    }
}
