package com.lannelio.woochat.agora.bean.rtm_event;

import com.lannelio.woochat.agora.utils.MyCallCustomInfo;

/**
 * The invite's custom info: the RTC channel to join, the caller's user id, the real account
 * behind the caller (for the call records) and the caller's call options.
 */
public class InviteTalkInfo extends BaseTalkInfo {
    public String channelName;
    public String callerUserId;
    public String rAccId;
    public MyCallCustomInfo myCallCustomInfo;
    public String autoPopup;

    public InviteTalkInfo(int callRtcType, String channelName, String callerUserId, String rAccId,
                          MyCallCustomInfo myCallCustomInfo, String autoPopup) {
        this.callRtcType = callRtcType;
        this.channelName = channelName;
        this.callerUserId = callerUserId;
        this.rAccId = rAccId;
        this.myCallCustomInfo = myCallCustomInfo;
        this.autoPopup = autoPopup;
    }
}
