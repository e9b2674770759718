/*
 * Holds the parts of a paged screen: a nested ContentBinding, a FrameLayout, a WooViewPager and
 * two text views. Each final field is copied from the constructor argument in the same position,
 * so the binding never changes once built.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.WooViewPager;

import content.ContentBinding;
import j1.BaseBinding;

public final class PagerLayoutBinding implements BaseBinding {
    public final ContentBinding content;
    public final FrameLayout frame;
    public final WooViewPager pager;
    public final TextView title;

    public final TextView subtitle;

    public PagerLayoutBinding(RelativeLayout root, ContentBinding content, FrameLayout frameLayout, WooViewPager pager, TextView tvTitle, TextView tvSubtitle) {
        this.content = content;
        this.frame = frameLayout;
        this.pager = pager;
        this.title = tvTitle;
        this.subtitle = tvSubtitle;
    }
}
