package com.lannelio.woochat.agora.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woochat.custom.HasRateListeners;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.spark.chat.R;

import java.util.Collections;

import app.http.request.ApiRequests;
import app.lannelio.data.UserCache;
import databinding.RtcAudioCallBinding;

/**
 * The audio call screen, started by the call helpers with the channel and peer in its extras
 * (rtc_channel_name, key-calling-peer-userid, key-calling-role, invent_*): the peer's card (the
 * callee loads it by the caller's account), accept (after the backend's allow-call check) and
 * refuse, cancel while calling out, and when connected the timer, mute and hang-up.
 */
public class RtcAudioCallActivity extends RtcCallActivity {
    public RtcAudioCallBinding binding;
    public UserBean callUser;
    public boolean muted;
    public boolean hasRated;
    /** The caller's account, as the accept check names it. */
    public String remoteUserId;
    public long lastAllowTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtc_audio_call);
        remoteUserId = accountId;
        binding = new RtcAudioCallBinding(((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.muteButton.setOnClickListener(new RtcAudioCallClickListener(this, 0));
        binding.refuseButton.setOnClickListener(new RtcAudioCallClickListener(this, 1));
        binding.acceptButton.setOnClickListener(v -> {
            // repeated taps within 5 s are ignored while the check runs
            if (System.currentTimeMillis() - lastAllowTime < 5000L) {
                return;
            }
            lastAllowTime = System.currentTimeMillis();
            showLoading();
            ApiRequests.Instance.instance.allowCall(new AllowCallReq(remoteUserId, "voiceChat"), this, new RtcAudioAllowCallCallback(this));
        });
        binding.cancelButton.setOnClickListener(v -> cancelCall());
        binding.hangupButton.setOnClickListener(v -> hangUp());
        if (!isCaller) {
            UserCache.UserCacheHolder.INSTANCE.getUsers(toString(), Collections.singletonList(accountId), new RtcAudioUserBeanCallback(this));
        }
        startCall();
    }

    /** The accept could not be checked: the screen waits for another try. */
    public void onCallFailed() {
        lastAllowTime = 0L;
    }

    @Override
    public ChannelType channelType() {
        return ChannelType.AUDIO;
    }

    @Override
    public String chargeType() {
        return "voiceChat";
    }

    @Override
    public TextView timerView() {
        return binding.timerView;
    }

    @Override
    public void showPeer(UserBean user) {
        callUser = user;
        binding.nicknameView.setText(user.nickname);
        HasRateListeners.SingletonHolder.instance.queryHasRated(toString(), user.userStringId, new RtcAudioRateUserCallback(this));
    }

    @Override
    public UserBean unratedPeer() {
        return hasRated ? null : callUser;
    }

    @Override
    public void showState(int state) {
        binding.cancelButton.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        binding.incomingPanel.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        binding.connectedPanel.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        binding.inviteText.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
    }
}
