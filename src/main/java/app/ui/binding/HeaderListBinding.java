/*
 * Pairs a LinearLayout root and a RecyclerView with a nested IconTextBinding, so the header's
 * views are reached through headerBinding rather than as direct fields here.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

public final class HeaderListBinding implements BaseBinding {
    public final LinearLayout rootView;

    public final IconTextBinding headerBinding;

    public final RecyclerView recyclerView;

    public HeaderListBinding(LinearLayout rootView, IconTextBinding headerBinding, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }
}
