// Stand-in for the IM SDK's ChannelBaseInfo: a signalling channel's id, type and state.
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

public class ChannelBaseInfo implements Serializable {
    private final String channelId;
    private final ChannelType type;

    public ChannelBaseInfo(String channelId, ChannelType type) {
        this.channelId = channelId;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public ChannelType getType() {
        return type;
    }

    /** Closed channels are dropped from the stand-in's store, so a channel one holds is normal. */
    public ChannelStatus getChannelStatus() {
        return ChannelStatus.NORMAL;
    }
}
