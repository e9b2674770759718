package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.a_2;

public final class HeaderBinding implements a_2 {

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * tvSubstitle fills titleText and tvTitle fills subtitleText. The root is not kept.
     */
    public HeaderBinding(RelativeLayout root, ImageView ivRanking, TextView tvSubstitle, TextView tvTitle) {
        this.icon = ivRanking;
        this.titleText = tvSubstitle;
        this.subtitleText = tvTitle;
    }
}
