// Stand-in for the IM SDK's MsgTypeEnum: the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, audio, tip, custom, nrtc_netcall
}
