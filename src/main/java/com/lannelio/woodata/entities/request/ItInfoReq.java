package com.lannelio.woodata.entities.request;

/** Asks about another user. */
public class ItInfoReq {
    public String userStringId;
}
