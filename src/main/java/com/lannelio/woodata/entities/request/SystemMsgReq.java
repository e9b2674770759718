package com.lannelio.woodata.entities.request;

/** One page of the system messages. */
public class SystemMsgReq {
    public int page;
    public int size;
}
