package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.MyGifView;
import com.spark.chat.R;

import j1.BaseBinding;

/**
 * The video call screen's views (activity_rtc_video_call): the remote and local video, the peer's
 * card while calling, the callee's accept and refuse, the caller's cancel with the match
 * countdown and animation, and the connected controls with the timer and the chat control.
 */
public final class RtcVideoCallBinding implements BaseBinding {
    public final RelativeLayout rootView;
    public final FrameLayout flRemoteVideo;
    public final FrameLayout flLocalVideo;
    public final LinearLayout llCalling;
    public final ImageView ivAvatar;
    public final ImageView ivSmallAvatar;
    public final TextView tvNickname;
    public final ImageView ivNationalFlag;
    public final TextView tvLevel;
    public final TextView tvPrice;
    public final TextView tvInviteTip;
    public final ImageView ivPeerAvatar;
    public final ImageView ivSelfAvatar;
    public final MyGifView gifMatch;
    public final TextView tvCountdown;
    public final LinearLayout llIncoming;
    public final ImageView ivAccept;
    public final ImageView ivRefuse;
    public final ImageView ivCancel;
    public final LinearLayout controlPanel;
    public final TextView tvTimer;
    public final ImageView ivMute;
    public final ImageView ivCameraSwitch;
    public final ImageView ivHangup;
    public final ImageView ivGift;
    /** The chat control: opens the input panel with the keyboard. */
    public final TextView tvChat;
    public final FrameLayout giftContainer;
    /** The chat input at the bottom (moved up over the keyboard) with its text and send button. */
    public final LinearLayout inputContainer;
    public final LinearLayout inputPanel;
    public final android.widget.EditText etMessage;
    public final android.widget.EditText inputView;
    public final TextView btnSend;
    /** The in-call chat messages over the video. */
    public final androidx.recyclerview.widget.RecyclerView rvMessages;

    public RtcVideoCallBinding(View root) {
        rootView = (RelativeLayout) root;
        flRemoteVideo = root.findViewById(R.id.fl_remote_video);
        flLocalVideo = root.findViewById(R.id.fl_local_video);
        llCalling = root.findViewById(R.id.ll_calling);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivSmallAvatar = root.findViewById(R.id.iv_small_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        ivNationalFlag = root.findViewById(R.id.iv_national_flag);
        tvLevel = root.findViewById(R.id.tv_level);
        tvPrice = root.findViewById(R.id.tv_price);
        tvInviteTip = root.findViewById(R.id.tv_invite_tip);
        ivPeerAvatar = root.findViewById(R.id.iv_peer_avatar);
        ivSelfAvatar = root.findViewById(R.id.iv_self_avatar);
        gifMatch = root.findViewById(R.id.gif_match);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        llIncoming = root.findViewById(R.id.ll_incoming);
        ivAccept = root.findViewById(R.id.iv_accept);
        ivRefuse = root.findViewById(R.id.iv_refuse);
        ivCancel = root.findViewById(R.id.iv_cancel);
        controlPanel = root.findViewById(R.id.control_panel);
        tvTimer = root.findViewById(R.id.tv_timer);
        ivMute = root.findViewById(R.id.iv_mute);
        ivCameraSwitch = root.findViewById(R.id.iv_camera_switch);
        ivHangup = root.findViewById(R.id.iv_hangup);
        ivGift = root.findViewById(R.id.iv_gift);
        tvChat = root.findViewById(R.id.tv_chat);
        giftContainer = root.findViewById(R.id.gift_container);
        inputContainer = root.findViewById(R.id.input_container);
        inputPanel = root.findViewById(R.id.input_panel);
        etMessage = root.findViewById(R.id.et_message);
        inputView = etMessage;
        btnSend = root.findViewById(R.id.btn_send);
        rvMessages = root.findViewById(R.id.rv_messages);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
