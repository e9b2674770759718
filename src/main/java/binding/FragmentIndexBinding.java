package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import billing.ViewHolderBinding;
import j1.BaseBinding;
import j3.PagerHolder;

/**
 * Views of the home tab (fragment_index): the page switcher between followed and popular users,
 * its loading and no-network placeholders, and the right drawer with the country filter.
 */
public final class FragmentIndexBinding implements BaseBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawer;
    public final ViewPager pager;
    public final PagerHolder loading;
    public final ViewHolderBinding networkBinding;
    public final LinearLayout rightLayout;
    public final LinearLayout indexLayout;
    public final FrameLayout filterLayout;
    public final RecyclerView countryList;
    public final TextView followText;
    public final TextView prevalentText;

    public FragmentIndexBinding(DrawerLayout root, DrawerLayout drawer, ViewPager pager, PagerHolder loading,
                                ViewHolderBinding networkBinding, LinearLayout rightLayout, LinearLayout indexLayout,
                                FrameLayout filterLayout, RecyclerView countryList, TextView followText, TextView prevalentText) {
        this.root = root;
        this.drawer = drawer;
        this.pager = pager;
        this.loading = loading;
        this.networkBinding = networkBinding;
        this.rightLayout = rightLayout;
        this.indexLayout = indexLayout;
        this.filterLayout = filterLayout;
        this.countryList = countryList;
        this.followText = followText;
        this.prevalentText = prevalentText;
    }
}
