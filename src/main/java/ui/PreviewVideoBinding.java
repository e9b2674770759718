package ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import j1.BaseBinding;

/**
 * Views of activity_preview_video_strategy: accept and reject buttons, the muted clip player and
 * the caller's name.
 */
public final class PreviewVideoBinding implements BaseBinding {
    public final RelativeLayout rootView;
    public final ImageView ivAccept;
    public final ImageView ivReject;
    public final WooVideoStrategyPlayer player;
    public final TextView tvCallUser;

    public PreviewVideoBinding(RelativeLayout rootView, ImageView ivAccept, ImageView ivReject,
                               WooVideoStrategyPlayer player, TextView tvCallUser) {
        this.rootView = rootView;
        this.ivAccept = ivAccept;
        this.ivReject = ivReject;
        this.player = player;
        this.tvCallUser = tvCallUser;
    }
}
