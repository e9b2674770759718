// Stand-in for the IM SDK's ChannelFullInfo: a channel one has joined.
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class ChannelFullInfo extends ChannelBaseInfo {
    public ChannelFullInfo(String channelId, ChannelType type) {
        super(channelId, type);
    }
}
