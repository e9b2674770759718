package com.lannelio.woochat.agora.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woochat.custom.HasRateListeners;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.spark.chat.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.message.MessageHub;
import app.ui.ChatMessage;
import app.ui.MessageSender;
import greeting.HiWordsPopup;

import app.call.SwCallHelper;
import app.call2.KeyboardWatcher;
import app.imageload.ImageLoader;
import app.util.ToastUtil;
import databinding.RtcVideoCallBinding;

/**
 * The video call screen, started by the call helpers with the channel and peer in its extras
 * (rtc_channel_name, key-calling-peer-userid, key-calling-role, invent_*). Calling out it shows
 * the peer and a cancel button (a match call also the match animation and a 10 s countdown);
 * called, accept (after the backend's allow-call check) and refuse; connected, the peer's video
 * over the screen, the own in the corner, the timer, mute, camera switch and hang-up.
 */
public class RtcVideoCallActivity extends RtcCallActivity {
    public RtcVideoCallBinding binding;
    /** The calling panel's views (the countdown), part of the same layout. */
    public RtcVideoCallBinding callBinding;
    public UserBean peerUser;
    public boolean hasRatedUser;
    public boolean audioMuted;
    public Timer countdownTimer;
    public boolean keyboardShown;
    public boolean inputFocused;
    /** The in-call chat: texts of the peer's session, in time order. */
    public static final Comparator<com.netease.nimlib.sdk.msg.model.IMMessage> MESSAGE_COMPARATOR = (a, b) -> Long.compare(a.getTime(), b.getTime());
    public final RtcMessageAdapter adapter = new RtcMessageAdapter();
    /** The incoming-message listener while the screen is open. */
    public RtcVideoMessageListener session;
    /** The match call's greeting words, once the match info came. */
    public HiWordsPopup hiWordsPopup;
    /** The gift panel over the call, rebuilt when the peer's profile arrives. */
    public com.lannelio.woochat.chat.fragment.GiftPanel giftPanel;
    /** What the gift panel asks of the call screen: the loading dialog and sending the gift message to the peer. */
    public final com.lannelio.woochat.chat.fragment.GiftPanel.Listener giftListener = new com.lannelio.woochat.chat.fragment.GiftPanel.Listener() {
        @Override
        public void showLoading() {
            RtcVideoCallActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            dismissLoading();
        }

        @Override
        public boolean sendMessage(com.netease.nimlib.sdk.msg.model.IMMessage message) {
            com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendMessage(message, false);
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtc_video_call);
        binding = new RtcVideoCallBinding(((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        callBinding = binding;
        binding.ivAccept.setOnClickListener(new RtcVideoCallClickListener(this, 1));
        binding.ivRefuse.setOnClickListener(new RtcVideoHangupClickListener(this, 1));
        binding.ivCancel.setOnClickListener(new RtcVideoHangupClickListener(this, 0));
        binding.ivHangup.setOnClickListener(new RtcVideoCallClickListener(this, 0));
        binding.ivCameraSwitch.setOnClickListener(new RtcVideoCameraClickListener(0));
        binding.ivMute.setOnClickListener(v -> {
            audioMuted = !audioMuted;
            SwCallHelper.Holder.instance.rtcEngine.muteLocalAudioStream(audioMuted);
            binding.ivMute.setImageResource(audioMuted ? R.mipmap.icon_chat_voice_off : R.mipmap.icon_chat_voice_on);
        });
        // the chat input: the send button follows its text, a touch on the video closes the keyboard, the chat
        // control opens the input with the keyboard
        binding.etMessage.addTextChangedListener(new SendButtonWatcher(this));
        binding.etMessage.setOnFocusChangeListener((v, hasFocus) -> inputFocused = hasFocus);
        binding.flRemoteVideo.setOnTouchListener(new RtcVideoTouchListener(this));
        binding.tvChat.setOnClickListener(v -> {
            showInputPanel();
            binding.etMessage.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.etMessage, 0);
        });
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessages.setAdapter(adapter);
        binding.btnSend.setOnClickListener(v -> {
            String text = binding.etMessage.getText().toString().trim();
            binding.etMessage.setText("");
            MessageSender.sendText(accountId, text, new RtcVideoSendFailedCallback(this));
        });
        session = new RtcVideoMessageListener(this);
        MessageHub.observe(session, true);
        new KeyboardWatcher(this).listener = new RtcActivityHolder(this);
        if (isMatchCall) {
            binding.gifMatch.setOnPlayListener(new VideoCallPlayListener(this));
        }
        if (!isCaller) {
            app.lannelio.data.UserCache.UserCacheHolder.INSTANCE.getUsers(toString(), Collections.singletonList(accountId), new RtcUserBeanListener(this));
        }
        startCall();
    }

    @Override
    public ChannelType channelType() {
        return ChannelType.VIDEO;
    }

    @Override
    public String chargeType() {
        return "videoChat";
    }

    @Override
    public TextView timerView() {
        return binding.tvTimer;
    }

    @Override
    public UserBean unratedPeer() {
        return hasRatedUser ? null : peerUser;
    }

    @Override
    public void showPeer(UserBean user) {
        peerUser = user;
        HasRateListeners.SingletonHolder.instance.queryHasRated(toString(), user.userStringId, new HasRateUserListener(this));
        binding.tvNickname.setText(user.nickname);
        ImageLoader.loadImageFromView(binding.ivAvatar, user.icon, binding.ivAvatar);
        ImageLoader.loadImageFromViewSized(binding.ivSmallAvatar, user.smallIcon, binding.ivSmallAvatar, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        if (user.priceItems != null && !isMatchCall) {
            for (CallPrice priceItem : user.priceItems) {
                if ("videoChat".equals(priceItem.type)) {
                    binding.tvPrice.setText(getResources().getString(R.string.x_diamonds_min, priceItem.cost + ""));
                    break;
                }
            }
        }
    }

    @Override
    public void showState(int state) {
        binding.llCalling.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        binding.ivCancel.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        binding.llIncoming.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        binding.controlPanel.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        binding.ivAvatar.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        if (state == 1 && peerUser == null) {
            binding.tvNickname.setText(accountId);
            binding.tvInviteTip.setText(R.string.invite_you_chat_video);
        }
        if (state == 2 && peerUser != null) {
            binding.ivGift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAfterInvite(com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder inviteParamBuilder) {
        // a match call waits 10 s for its answer
        if (isMatchCall && countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new CallCountdownTask(this), 0L, 1000L);
        }
    }

    /** The keyboard came up: the input panel takes the controls' place. */
    public void showInputPanel() {
        binding.controlPanel.setVisibility(View.GONE);
        binding.inputPanel.setVisibility(View.VISIBLE);
    }

    /** A sent text joins the chat rows. */
    public void showMessage(ChatMessage message) {
        adapter.messages.add(message.message);
        Collections.sort(adapter.messages, MESSAGE_COMPARATOR);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            binding.rvMessages.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A greeting word picked from the match popup goes to the peer as a text. */
    public void handleMatchInfo(String word) {
        MessageSender.sendText(accountId, word, new RtcVideoSendFailedCallback(this));
    }

    /** The match call's countdown ran out unanswered. */
    public static void onCallTimeout(RtcVideoCallActivity activity) {
        ToastUtil.show(R.string.call_no_answer, 0);
        activity.endCall();
    }

    @Override
    public void onRtcJoined() {
        binding.flLocalVideo.addView(SwCallHelper.Holder.instance.createVideoView(0, true));
    }

    @Override
    public void onPeerJoined(int uid) {
        stopCountdown();
        binding.flRemoteVideo.addView(SwCallHelper.Holder.instance.createVideoView(uid, false));
    }

    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopCountdown();
        MessageHub.observe(session, false);
        session = null;
        super.onDestroy();
    }
}
