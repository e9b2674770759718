package com.lannelio.woodata.entities.request;

/** One page of a rank list. */
public class RankReq {
    public int page;
    public int size;
}
