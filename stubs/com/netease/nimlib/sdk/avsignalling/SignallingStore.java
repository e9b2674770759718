// Stand-in signalling of the IM SDK (not an SDK class): serves SignallingService and
// SignallingServiceObserver in process. Channels and pending invites live in the process; an
// event for the logged-in account reaches its observeOnlineNotification observers at once, an
// event for another account waits until that account logs in.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SignallingStore implements SignallingService, SignallingServiceObserver {
    public static final SignallingStore INSTANCE = new SignallingStore();
    /** Code of a cancel that comes after the invite was already accepted or rejected. */
    static final int INVITE_ANSWERED = 10410;
    private final Map<String, Channel> channels = new HashMap<>();
    /** Pending invites by channel id + request id: {inviter, invitee}. */
    private final Map<String, String[]> invites = new HashMap<>();
    private final Map<String, List<ChannelCommonEvent>> pending = new HashMap<>();

    private static final class Channel {
        final ChannelBaseInfo info;
        final Set<String> members = new LinkedHashSet<>();
        /** The custom info of the channel's last invite, for events sent without one. */
        String customInfo;

        Channel(ChannelBaseInfo info) {
            this.info = info;
        }
    }

    private void send(String account, ChannelCommonEvent event) {
        synchronized (this) {
            if (!account.equals(NimStore.account())) {
                List<ChannelCommonEvent> list = pending.get(account);
                if (list == null) {
                    pending.put(account, list = new ArrayList<>());
                }
                list.add(event);
                return;
            }
        }
        NimStore.notify("signalling", event);
    }

    /** Reports the events that waited for account, now logged in. */
    public void deliverPending(String account) {
        List<ChannelCommonEvent> list;
        synchronized (this) {
            list = pending.remove(account);
        }
        if (list != null) {
            for (ChannelCommonEvent event : list) {
                NimStore.notify("signalling", event);
            }
        }
    }

    @Override
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        NimStore.observe("signalling", observer, register);
    }

    @Override
    public synchronized InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String customInfo) {
        if (NimStore.account() == null) {
            return NimStore.result(ResponseCode.RES_UNLOGIN, null);
        }
        ChannelBaseInfo info = new ChannelBaseInfo(UUID.randomUUID().toString(), type);
        channels.put(info.getChannelId(), new Channel(info));
        return NimStore.result(ResponseCode.RES_SUCCESS, info);
    }

    @Override
    public synchronized InvocationFuture<ChannelFullInfo> join(String channelId, long selfUid, String customInfo, boolean offlineEnabled) {
        Channel channel = channels.get(channelId);
        if (channel == null || NimStore.account() == null) {
            return NimStore.result(ResponseCode.RES_ENONEXIST, null);
        }
        channel.members.add(NimStore.account());
        return NimStore.result(ResponseCode.RES_SUCCESS, new ChannelFullInfo(channelId, channel.info.getType()));
    }

    @Override
    public synchronized InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo) {
        Channel channel = channels.get(channelId);
        if (channel == null || !channel.members.remove(NimStore.account())) {
            return NimStore.result(ResponseCode.RES_ENONEXIST, null);
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo) {
        Channel channel;
        synchronized (this) {
            channel = channels.remove(channelId);
        }
        if (channel == null) {
            return NimStore.result(ResponseCode.RES_ENONEXIST, null);
        }
        String me = NimStore.account();
        String info = customInfo != null ? customInfo : channel.customInfo;
        for (String member : channel.members) {
            if (!member.equals(me)) {
                send(member, new ChannelCloseEvent(channel.info, me, info));
            }
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        Channel channel;
        String me = NimStore.account();
        synchronized (this) {
            channel = channels.get(param.getChannelId());
            if (channel == null || me == null) {
                return NimStore.result(ResponseCode.RES_ENONEXIST, null);
            }
            channel.customInfo = param.getCustomInfo();
            invites.put(param.getChannelId() + param.getRequestId(), new String[]{me, param.getAccount()});
        }
        send(param.getAccount(), new InvitedEvent(channel.info, me, param.getCustomInfo(), param.getRequestId()));
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        Channel channel;
        synchronized (this) {
            channel = channels.get(param.getChannelId());
            if (invites.remove(param.getChannelId() + param.getRequestId()) == null || channel == null) {
                return NimStore.later(INVITE_ANSWERED, null);
            }
        }
        send(param.getAccount(), new CanceledInviteEvent(channel.info, NimStore.account(), param.getCustomInfo()));
        // the server answers later, as the SDK's callers expect
        return NimStore.later(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        return NimStore.result(answer(param, InviteAckStatus.REJECT), null);
    }

    @Override
    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder param, long selfUid) {
        int code = answer(param, InviteAckStatus.ACCEPT);
        return code != ResponseCode.RES_SUCCESS ? NimStore.<ChannelFullInfo>result(code, null)
                : NimStore.result(code, new ChannelFullInfo(param.getChannelId(), channelType(param.getChannelId())));
    }

    private synchronized ChannelType channelType(String channelId) {
        return channels.containsKey(channelId) ? channels.get(channelId).info.getType() : null;
    }

    /** Answers a pending invite (param names the inviter); an accept joins the channel first. */
    private int answer(InviteParamBuilder param, InviteAckStatus status) {
        Channel channel;
        String me = NimStore.account();
        synchronized (this) {
            channel = channels.get(param.getChannelId());
            String[] invite = invites.remove(param.getChannelId() + param.getRequestId());
            if (invite == null || channel == null || !invite[1].equals(me)) {
                return ResponseCode.RES_ENONEXIST;
            }
            if (param.getCustomInfo() != null) {
                channel.customInfo = param.getCustomInfo();
            }
            if (status == InviteAckStatus.ACCEPT) {
                channel.members.add(me);
            }
        }
        send(param.getAccount(), new InviteAckEvent(channel.info, me, param.getCustomInfo(), status));
        return ResponseCode.RES_SUCCESS;
    }
}
