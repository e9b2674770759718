package com.lannelio.woodata.entities.response;

/** Whether messages may be sent to the asked user. */
public class GetIsSendMsgRsp {
    public boolean isSendMsg;
}
