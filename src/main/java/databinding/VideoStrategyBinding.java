package databinding;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import j1.BaseBinding;

/**
 * The strategy video call screen's views (activity_video_strategy): the caller's waiting card, the
 * accept/reject/cancel buttons, the caller's video player, the own camera preview, the VIP prompt
 * and the timers. durationText and timerText are the countdown and elapsed-time texts as the
 * countdown step names them.
 */
public final class VideoStrategyBinding implements BaseBinding {
    public final RelativeLayout rootView;
    public final ImageView ivAccept;
    public final ImageView ivAudioControl;
    public final ImageView ivCallUser;
    public final ImageView ivCameraSwitch;
    public final ImageView ivCancel;
    public final ImageView ivFlag;
    public final ImageView ivReject;
    public final ImageView ivTimer;
    public final ImageView ivVip;
    public final LinearLayout llTimer;
    public final LinearLayout llWait;
    public final WooVideoStrategyPlayer player;
    public final RelativeLayout rlControl;
    public final RelativeLayout rlWait;
    public final SurfaceView surfaceView;
    public final TextView tvCallUser;
    public final TextView tvTime;
    public final TextView tvTimer;
    public final TextView tvWait;
    public final TextView tvWaitTime;
    public final TextView durationText;
    public final TextView timerText;

    public VideoStrategyBinding(RelativeLayout rootView, ImageView ivAccept, ImageView ivAudioControl, ImageView ivCallUser,
                                ImageView ivCameraSwitch, ImageView ivCancel, ImageView ivFlag, ImageView ivReject,
                                ImageView ivTimer, ImageView ivVip, LinearLayout llTimer, LinearLayout llWait,
                                WooVideoStrategyPlayer player, RelativeLayout rlControl, RelativeLayout rlWait,
                                SurfaceView surfaceView, TextView tvCallUser, TextView tvTime, TextView tvTimer,
                                TextView tvWait, TextView tvWaitTime) {
        this.rootView = rootView;
        this.ivAccept = ivAccept;
        this.ivAudioControl = ivAudioControl;
        this.ivCallUser = ivCallUser;
        this.ivCameraSwitch = ivCameraSwitch;
        this.ivCancel = ivCancel;
        this.ivFlag = ivFlag;
        this.ivReject = ivReject;
        this.ivTimer = ivTimer;
        this.ivVip = ivVip;
        this.llTimer = llTimer;
        this.llWait = llWait;
        this.player = player;
        this.rlControl = rlControl;
        this.rlWait = rlWait;
        this.surfaceView = surfaceView;
        this.tvCallUser = tvCallUser;
        this.tvTime = tvTime;
        this.tvTimer = tvTimer;
        this.tvWait = tvWait;
        this.tvWaitTime = tvWaitTime;
        this.durationText = tvTimer;
        this.timerText = tvTime;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
