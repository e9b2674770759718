package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager (main screen pages and tabbed pages).
 */
public class WooViewPager extends ViewPager {
    public WooViewPager(Context context) {
        super(context);
    }

    public WooViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
