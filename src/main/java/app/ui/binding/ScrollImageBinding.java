/*
 * Holds two LinearLayout panels and a ScrollingImageView from a RelativeLayout-rooted layout;
 * after the root, the constructor stores them in the order received, each in a final field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannelio.wooui.views.ScrollingImageView;

import j1.BaseBinding;

public final class ScrollImageBinding implements BaseBinding {
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    public final ScrollingImageView scrollImage;

    public ScrollImageBinding(RelativeLayout rootView, LinearLayout leftPanel, LinearLayout rightPanel, ScrollingImageView scrollImage) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollImage = scrollImage;
    }
}
