/*
 * Holds the views of a card layout: a LinearLayout root, a FrameLayout, two RelativeLayout panels
 * and three TextViews. The constructor copies each argument into the matching final field in the
 * same order, so the references cannot be replaced later and no null check is made.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class CardBinding implements BaseBinding {
    public final LinearLayout root;
    public final FrameLayout frame;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public CardBinding(LinearLayout root, FrameLayout frame, RelativeLayout leftPanel, RelativeLayout rightPanel,
                       TextView titleText, TextView subtitleText, TextView footerText) {
        this.root = root;
        this.frame = frame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
