/*
 * Holds an icon and two text views of a header layout; titleText receives the tvSubstitle argument
 * and subtitleText the tvTitle argument, so views bind by position, not by parameter name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class HeaderBinding implements BaseBinding {

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public HeaderBinding(RelativeLayout root, ImageView ivRanking, TextView tvSubstitle, TextView tvTitle) {
        this.icon = ivRanking;
        this.titleText = tvSubstitle;
        this.subtitleText = tvTitle;
    }
}
