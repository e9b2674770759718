// Stand-in for the IM SDK's ChannelStatus: state of a signalling channel (the stand-in removes closed channels).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelStatus {
    NORMAL
}
