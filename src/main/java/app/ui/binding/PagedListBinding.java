/*
 * Holds a LinearLayout root, a SmartRefreshLayout and a ViewPager2, copied in argument order into
 * final fields; it pairs the refresh layout with a ViewPager2 where RefreshListBinding uses a
 * RecyclerView.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import j1.BaseBinding;

public final class PagedListBinding implements BaseBinding {
    public final LinearLayout rootView;

    public final SmartRefreshLayout refreshLayout;

    public final ViewPager2 viewPager;

    public PagedListBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }
}
