/*
 * Groups a RelativeLayout root, a NestedScrollView, an inner RelativeLayout panel, a RecyclerView,
 * a title TextView and the nested PagerHolder and ViewHolderBinding, each final and set once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;
import j3.PagerHolder;
import billing.ViewHolderBinding;

public final class ScrollBinding implements BaseBinding {

    public final RelativeLayout rootView;

    public final NestedScrollView scrollView;

    public final PagerHolder pagerHolder;

    public final ViewHolderBinding emptyHolder;

    public final RelativeLayout panel;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Arguments map to fields in declaration order; rootView and panel share the RelativeLayout
     * type, so swapping them still compiles.
     */
    public ScrollBinding(RelativeLayout rootView, NestedScrollView scrollView
            , PagerHolder pagerHolder, ViewHolderBinding emptyHolder
            , RelativeLayout panel, RecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.pagerHolder = pagerHolder;
        this.emptyHolder = emptyHolder;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
