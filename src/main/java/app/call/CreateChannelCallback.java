/*
 * Continues an outgoing call once its signalling channel exists by building and sending the
 * invitation to the callee. On success it derives a request id and packs an InviteTalkInfo as JSON
 * custom info. It picks a localized push title and text by channel type and fills an offline push
 * payload. It then stores the builder and a ValueHolder of the call on the owning SwCallHelper and
 * sends the invite, handing the rest of the flow to InviteSendCallback. If channel creation fails
 * or throws, the call is ended through SwCallHelper.failCall with the call tag.
 */
package app.call;

import app.ui.binding.ValueHolder;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.spark.chat.R;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.utils.MyCallCustomInfo;

import java.util.HashMap;

import app.call2.JsonUtils;

public final class CreateChannelCallback implements RequestCallback<ChannelFullInfo> {

    public final String fromAccountId;

    public final String toAccountId;
    public final String channelName;
    public final String extraInfo;
    public final String callTag;
    public final String callerNickname;
    public final ChannelType channelType;
    public final MyCallCustomInfo callCustomInfo;
    public final SwCallHelper owner;

    public CreateChannelCallback(ChannelType channelType, SwCallHelper owner, MyCallCustomInfo callCustomInfo,
                          String fromAccountId, String callerNickname, String toAccountId, String channelName, String extraInfo, String callTag) {
        this.owner = owner;
        this.channelType = channelType;
        this.fromAccountId = fromAccountId;
        this.callerNickname = callerNickname;
        this.toAccountId = toAccountId;
        this.channelName = channelName;
        this.extraInfo = extraInfo;
        this.callCustomInfo = callCustomInfo;
        this.callTag = callTag;
    }

    @Override
    public final void onSuccess(ChannelFullInfo param) {
        String channelId = param.getChannelId();
        // Math.random() lies in [0, 1), so the cast gives an integer from 0 to 99.
        int randomInt = (int) (Math.random() * 100.0);
        Log.d("SwCallHelper", "random int = " + randomInt);
        // The long time and the int are added before the string is appended, so 1000 ms plus 42
        // gives "1042_id", not "100042_id".
        String requestId = System.currentTimeMillis() + randomInt + "_id";
        InviteParamBuilder builder = new InviteParamBuilder(channelId, fromAccountId, requestId);
        // The owner's uid is turned into a string by appending it to an empty string.
        InviteTalkInfo inviteTalkInfo = new InviteTalkInfo(0, channelName, owner.callConfig.uid + "",
                callerNickname, callCustomInfo, extraInfo);
        builder.customInfo(JsonUtils.gson.toJson(inviteTalkInfo));
        // The name looked up is that of toAccountId; when no user info is returned, the localized
        // "the other party" text is used instead.
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(toAccountId);
        String callerName;
        if (userInfo == null) {
            callerName = owner.app.getString(R.string.the_other_party);
        } else {
            callerName = userInfo.getName();
        }
        ChannelType audioType = ChannelType.AUDIO;
        String pushTitle;
        String pushContent;
        // Any channel type other than AUDIO, including VIDEO, gets the video title and text.
        if (channelType == audioType) {
            pushTitle = owner.app.getString(R.string.voice_chat);
            pushContent = callerName + " " + owner.app.getString(R.string.invite_you_chat_voice);
        } else {
            pushTitle = owner.app.getString(R.string.video_chat);
            pushContent = callerName + " " + owner.app.getString(R.string.invite_you_chat_video);
        }
        HashMap<String, Object> pushPayload = new HashMap<>();
        pushPayload.put("rtc_channel_name", channelName);
        pushPayload.put("invent_call_type", "p2p");
        // The channel type value goes into the payload only for AUDIO or VIDEO; for any other type
        // the "invent_channel_type" key is left out.
        if (channelType == audioType) {
            pushPayload.put("invent_channel_type", String.valueOf(audioType.getValue()));
        } else {
            ChannelType videoType = ChannelType.VIDEO;
            if (channelType == videoType) {
                pushPayload.put("invent_channel_type", String.valueOf(videoType.getValue()));
            }
        }
        pushPayload.put("invent_channelId", channelId);
        pushPayload.put("invent_requestId", requestId);
        // This key is filled with toAccountId as the code stands.
        pushPayload.put("invent_fromAccountId", toAccountId);
        pushPayload.put("invent_userIds", "");
        builder.pushConfig(new SignallingPushConfig(true, pushTitle, pushContent, pushPayload));
        builder.offlineEnabled(true);
        // Both are stored on the owner before the invite is sent, so they are already in place
        // when InviteSendCallback runs.
        owner.pendingInvite = builder;
        owner.callInfo = new ValueHolder(channelId, fromAccountId, requestId, channelType, inviteTalkInfo);
        // The channel id goes in as InviteSendCallback's channelName and the RTC channel name as
        // its rtcChannelName.
        NIMClient.getService(SignallingService.class).invite(builder)
                .setCallback(new InviteSendCallback(owner, builder, channelId, channelName));
    }

    @Override
    public final void onFailed(int code) {
        Log.d("SwCallHelper", "create channel failed code = " + code);
        // failCall receives the call tag, whereas the failure paths in InviteSendCallback pass the
        // channel id in that position.
        SwCallHelper.failCall(owner, code, callTag);
    }

    @Override
    public final void onException(Throwable exception) {
        Log.d("SwCallHelper", "create channel exception", exception);
        // An exception has no server code, so the SDK's generic RES_EXCEPTION code is reported in
        // its place.
        SwCallHelper.failCall(owner, ResponseCode.RES_EXCEPTION, callTag);
    }

}
