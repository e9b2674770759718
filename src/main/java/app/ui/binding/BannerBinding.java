/*
 * Groups the views of a RelativeLayout-rooted layout built around a Banner: a title TextView, a
 * LinearLayout container, a RecyclerView, and two nested bindings, pagerHolder and emptyHolder.
 * Every field is final and set once by the constructor, which copies the references it is given
 * without checking them for null.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import j1.BaseBinding;
import j3.PagerHolder;
import billing.ViewHolderBinding;

public final class BannerBinding implements BaseBinding {

    public final RelativeLayout rootView;

    public final Banner banner;

    public final LinearLayout container;

    public final TextView titleText;

    public final PagerHolder pagerHolder;

    public final ViewHolderBinding emptyHolder;

    public final RecyclerView recyclerView;

    /**
     * Arguments run root, banner, titleText, container, which is not the field order; the TextView
     * and LinearLayout differ in type, so passing them swapped fails to compile.
     */
    public BannerBinding(RelativeLayout rootView, Banner banner, TextView titleText,
                         LinearLayout container, PagerHolder pagerHolder
            , ViewHolderBinding emptyHolder, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.banner = banner;
        this.titleText = titleText;
        this.container = container;
        this.pagerHolder = pagerHolder;
        this.emptyHolder = emptyHolder;
        this.recyclerView = recyclerView;
    }

}
