/*
 * Holds the views of a RelativeLayout-rooted screen: the root, a BottomNavigationView, an inner
 * RelativeLayout content root and a WooViewPager. The constructor also receives two ImageViews
 * between bottomNav and contentRoot, so argument order differs from field order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannelio.wooui.views.WooViewPager;

import j1.BaseBinding;

public final class MainBinding implements BaseBinding {
    public final RelativeLayout rootView;

    public final BottomNavigationView bottomNav;

    public final RelativeLayout contentRoot;

    public final WooViewPager viewPager;

    public MainBinding(RelativeLayout rootView, BottomNavigationView bottomNav, ImageView layoutOwner, ImageView layoutWave, RelativeLayout contentRoot, WooViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentRoot = contentRoot;
        this.viewPager = viewPager;
    }
}
