package databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import j1.BaseBinding;

/** The video tab's views: its root, the refresh layout and the vertical pager of videos. */
public final class FragmentVideoBinding implements BaseBinding {
    public final LinearLayout root;
    public final SmartRefreshLayout refreshLayout;
    public final ViewPager2 viewPager;

    public FragmentVideoBinding(LinearLayout root, SmartRefreshLayout refreshLayout, ViewPager2 viewPager) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }
}
