/*
 * Holds three tab TextViews and a WooViewPager, taken in that order after a LinearLayout root
 * argument; each is a final field set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.WooViewPager;

import j1.BaseBinding;

public final class TabBinding implements BaseBinding {

    public final TextView firstTab;

    public final TextView secondTab;

    public final TextView thirdTab;

    public final WooViewPager viewPager;

    public TabBinding(LinearLayout rootView, TextView firstTab, TextView secondTab, TextView thirdTab, WooViewPager viewPager) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.viewPager = viewPager;
    }
}
