package com.lannelio.woochat.agora.bean.rtm_event;

/**
 * The reject's custom info: the reason ("i_am_busy" when already in a call) and the real account
 * the call record is kept under.
 */
public class RefuseTalkInfo extends BaseTalkInfo {
    public String reason;
    public String rAccId;

    public RefuseTalkInfo(String reason, String rAccId) {
        this.reason = reason;
        this.rAccId = rAccId;
    }
}
