package com.lannelio.woochat.agora.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.lannelio.woochat.custom.HasRateListeners;
import com.spark.chat.R;
import com.spark.chat.ui.rate.RateActivity;
import com.spark.chat.ui.vip.DiamondActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.call.SwCallHelper;
import app.call.invite.InviteSignalListener;
import app.call2.HangupSender;
import app.http.request.ApiRequests;
import app.util.ToastUtil;
import j8.BaseActivity;

/**
 * What the video and audio call screens share: the call as its extras name it (rtc_channel_name,
 * invent_fromAccountId the peer's IM account, key-calling-role 0 caller / 1 callee, the invite's
 * invent_channelId and invent_requestId), the signalling events of SwCallHelper, the RTC join once
 * the invite is accepted, the call timer, the diamonds charged each started minute and the
 * hang-up that ends both sides and opens the end screen, with the peer's rating over it while the
 * user has not rated the peer (the screens ask the backend once the peer is shown).
 */
public abstract class RtcCallActivity extends BaseActivity implements InviteSignalListener {
    /** Backend code of a charge the balance cannot pay. */
    public static final int DIAMONDS_NOT_ENOUGH = 1001;

    public String swChannelId;
    public String accountId;
    public String peerUserId;
    public String channelId;
    public String fromAccountId;
    public String requestId;
    public boolean isCaller;
    public boolean isMatchCall;
    /** No invite of the peer to refuse (the own call, a call message's, or the peer's invite is gone): refusing only closes. */
    public boolean finishOnly;
    public boolean callConnected;
    public boolean ended;
    public long lastClickTime;
    public int seconds;

    /** Counts the call's seconds and charges each new minute. */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0 && seconds % 60 == 0) {
                charge();
            }
            timerView().setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            seconds++;
            handler.postDelayed(this, 1000L);
        }
    };

    public abstract ChannelType channelType();

    /** "videoChat" or "voiceChat", as the backend prices them. */
    public abstract String chargeType();

    /** 0 calling out, 1 called, 2 connected. */
    public abstract void showState(int state);

    public abstract TextView timerView();

    /** The peer as the caller was given it; the callee's screen shows its account until then. */
    public abstract void showPeer(UserBean user);

    /** The peer shown, while the backend has not said the user rated it before; else null. */
    public abstract UserBean unratedPeer();

    public void onRtcJoined() {
    }

    public void onPeerJoined(int uid) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        swChannelId = intent.getStringExtra("rtc_channel_name");
        accountId = intent.getStringExtra("invent_fromAccountId");
        peerUserId = intent.getStringExtra("key-calling-peer-userid");
        // the callee's screen is marked by its role, or by invent_call_received (custom call messages, notifications)
        isCaller = intent.getIntExtra("key-calling-role", 0) == 0 && !intent.getBooleanExtra("invent_call_received", false);
        isMatchCall = intent.getBooleanExtra("matchCall", false);
        channelId = intent.getStringExtra("invent_channelId");
        fromAccountId = accountId;
        requestId = intent.getStringExtra("invent_requestId");
        // a call message's screen ("strategy") has no invite: it closes alone, or when its answer time is up
        finishOnly = isCaller || intent.getBooleanExtra("strategy", false);
        EventBus.getDefault().register(this);
    }

    /** A call message's answer time is up (CallNotifier.scheduleDismiss): the screen of its channel closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        if (channelId != null && channelId.equalsIgnoreCase(event.chatId)) {
            endCall();
        }
    }

    /** Runs after the subclass has its views: joins the helper's listeners and starts the call. */
    public void startCall() {
        SwCallHelper helper = SwCallHelper.Holder.instance;
        helper.addCallListener(this);
        if (isCaller) {
            UserBean peer = (UserBean) getIntent().getSerializableExtra("call_user_bean");
            if (peer != null) {
                showPeer(peer);
            }
            showState(0);
            UserBean me = KeyValueData.getInstance().getLoginUser();
            // the invitee first, then the caller's name and own account, as CreateChannelCallback reads them
            helper.createCallChannel(channelType(), accountId, me != null ? me.nickname : "", me != null ? me.imId : "",
                    swChannelId, "0", null);
        } else {
            showState(1);
        }
    }

    /** Callee's accept passed the allow-call check: accept the invite the extras name. */
    public void acceptInvite() {
        SwCallHelper.Holder.instance.acceptInvite(new InviteParamBuilder(channelId, fromAccountId, requestId));
    }

    /** An accept that failed leaves the screen ready for another try. */
    public void resetCall() {
        lastClickTime = 0L;
    }

    public void cancelCall() {
        SwCallHelper.Holder.instance.cancelCall();
    }

    /** The hang-up: tells the backend and ends this screen, which leaves the call. */
    public void hangUp() {
        HangupSender.sendHangup(swChannelId);
        endCall();
    }

    public void endCall() {
        finish();
    }

    /** However the screen closes, a connected call ends with it: both channels are left and the end screen opens. */
    @Override
    public void finish() {
        if (!ended) {
            ended = true;
            handler.removeCallbacks(ticker);
            if (callConnected) {
                SwCallHelper.Holder.instance.leaveCall();
                startActivity(new Intent(this, NERTCEndActivity.class));
                UserBean unrated = unratedPeer();
                if (unrated != null) {
                    RateActivity.start(this, unrated);
                }
            }
            // the helper may open the next call screen (a match hands over when this one closes)
            SwCallHelper.Holder.instance.ready = true;
        }
        super.finish();
    }

    /** Ends the screen with a message, for calls that never connected. */
    public void closeWith(int message) {
        ToastUtil.show(message, 0);
        endCall();
    }

    /** Charges a started minute of the connected call; the caller pays, match calls are free. */
    public void charge() {
        if (!isCaller || isMatchCall) {
            return;
        }
        ConsumeDiamondReq req = new ConsumeDiamondReq();
        req.channelId = swChannelId;
        req.type = chargeType();
        ApiRequests.Instance.instance.consumeDiamond(req, new HttpResponeListenerImpl() {
            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // the diamonds ran out: the call ends and the recharge page opens
                if (code == DIAMONDS_NOT_ENOUGH && !ended) {
                    ToastUtil.show(R.string.call_diamonds_run_out, 0);
                    hangUp();
                    DiamondActivity.start(RtcCallActivity.this, false);
                }
            }
        });
    }

    public String myUid() {
        return String.valueOf(SwCallHelper.Holder.instance.callConfig.uid);
    }

    @Override
    public void onAfterInvite(InviteParamBuilder inviteParamBuilder) {
    }

    @Override
    public void onInviteCancelled(InviteParamBuilder inviteParamBuilder) {
        endCall();
    }

    @Override
    public void onRejected() {
        endCall();
    }

    @Override
    public void onAcceptSuccess() {
        dismissLoading();
        SwCallHelper helper = SwCallHelper.Holder.instance;
        helper.consumeDiamond(helper.callConfig.uid, swChannelId);
    }

    @Override
    public void onFailed(int code) {
        dismissLoading();
        closeWith(R.string.call_failed);
    }

    @Override
    public void onInviteRejected(InviteAckEvent inviteAckEvent) {
        String info = inviteAckEvent.getCustomInfo();
        closeWith(info != null && info.contains("i_am_busy") ? R.string.call_peer_busy : R.string.call_peer_refused);
    }

    @Override
    public void onInviteAccepted(InviteAckEvent inviteAckEvent) {
        SwCallHelper helper = SwCallHelper.Holder.instance;
        helper.consumeDiamond(helper.callConfig.uid, swChannelId);
    }

    @Override
    public void onInviteCanceledByPeer(CanceledInviteEvent canceledInviteEvent) {
        finishOnly = true;
        endCall();
    }

    @Override
    public void onCallError() {
        closeWith(R.string.call_failed);
    }

    @Override
    public void onInvited(InvitedEvent invitedEvent) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        onRtcJoined();
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (callConnected) {
            return;
        }
        callConnected = true;
        showState(2);
        onPeerJoined(uid);
        charge();
        handler.post(ticker);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // the peer hung up: this side leaves too
        endCall();
    }

    @Override
    public void onTimeout() {
        closeWith(R.string.call_no_answer);
    }

    @Override
    public void onBackPressed() {
        if (callConnected) {
            hangUp();
        } else if (isCaller) {
            cancelCall();
            endCall();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(ticker);
        HasRateListeners.SingletonHolder.instance.clearListeners(toString());
        SwCallHelper helper = SwCallHelper.Holder.instance;
        if (helper.callListener != null) {
            helper.callListener.listeners.remove(this);
        }
        super.onDestroy();
    }
}
