package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spark.chat.R;

import j1.BaseBinding;

/**
 * The voice call screen's views (activity_rtc_audio_call): the peer's card, the callee's accept and
 * refuse, the caller's cancel, and the connected controls (timer, mute, hang-up).
 */
public final class RtcAudioCallBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView avatarView;
    public final TextView nicknameView;
    public final ImageView flagView;
    public final ImageView levelView;
    public final TextView priceView;
    public final TextView inviteText;
    public final LinearLayout incomingPanel;
    public final ImageView acceptButton;
    public final ImageView refuseButton;
    public final ImageView cancelButton;
    public final LinearLayout connectedPanel;
    public final TextView timerView;
    public final ImageView muteButton;
    public final ImageView hangupButton;

    public RtcAudioCallBinding(View root) {
        rootView = (LinearLayout) root;
        avatarView = root.findViewById(R.id.iv_avatar);
        nicknameView = root.findViewById(R.id.tv_nickname);
        flagView = root.findViewById(R.id.iv_national_flag);
        levelView = root.findViewById(R.id.iv_level);
        priceView = root.findViewById(R.id.tv_price);
        inviteText = root.findViewById(R.id.tv_invite_tip);
        incomingPanel = root.findViewById(R.id.ll_incoming);
        acceptButton = root.findViewById(R.id.iv_accept);
        refuseButton = root.findViewById(R.id.iv_refuse);
        cancelButton = root.findViewById(R.id.iv_cancel);
        connectedPanel = root.findViewById(R.id.control_panel);
        timerView = root.findViewById(R.id.tv_timer);
        muteButton = root.findViewById(R.id.iv_mute);
        hangupButton = root.findViewById(R.id.iv_hangup);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
