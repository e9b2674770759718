package com.lannelio.woochat.agora.bean.rtm_event;

/**
 * Custom info carried by the call signalling (invite, accept, reject) as JSON. callRtcType is
 * always written, so the receiving side knows the event belongs to an RTC call.
 */
public class BaseTalkInfo {
    public int callRtcType;
}
