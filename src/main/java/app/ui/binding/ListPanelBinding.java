/*
 * Holds a PagerHolder and a ViewHolderBinding next to a LinearLayout container and a RecyclerView
 * for a LinearLayout-rooted list panel. After the root, constructor arguments map one-to-one onto
 * the final fields in declaration order.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;
import j3.PagerHolder;
import billing.ViewHolderBinding;

public final class ListPanelBinding implements BaseBinding {

    public final PagerHolder pagerHolder;

    public final ViewHolderBinding emptyHolder;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public ListPanelBinding(LinearLayout rootView, PagerHolder pagerHolder
            , ViewHolderBinding emptyHolder, LinearLayout container, RecyclerView recyclerView) {
        this.pagerHolder = pagerHolder;
        this.emptyHolder = emptyHolder;
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
