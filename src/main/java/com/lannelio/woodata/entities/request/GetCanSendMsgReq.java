package com.lannelio.woodata.entities.request;

/** Asks whether the login user may send messages to toUserId. */
public class GetCanSendMsgReq {
    public long toUserId;
}
