/*
 * Combines a PagerHolder, a ViewHolderBinding, a nested LayoutBinding header and a RecyclerView in
 * a RelativeLayout-rooted layout. The constructor's headBinding parameter is stored as
 * headerBinding; the other arguments keep their names and order.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;
import j3.PagerHolder;
import billing.ViewHolderBinding;

public final class PagerBinding implements BaseBinding {

    public final PagerHolder pagerHolder;

    public final ViewHolderBinding emptyHolder;

    public final LayoutBinding headerBinding;

    public final RecyclerView recyclerView;

    public PagerBinding(RelativeLayout rootView, PagerHolder pagerHolder, ViewHolderBinding emptyHolder
            , LayoutBinding headBinding, RecyclerView recyclerView) {
        this.pagerHolder = pagerHolder;
        this.emptyHolder = emptyHolder;
        this.headerBinding = headBinding;
        this.recyclerView = recyclerView;
    }

}
