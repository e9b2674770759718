/*
 * Bundles the root LinearLayout, a LoadingStateBinding, a ViewHolderBinding and a RecyclerView of
 * one screen into final fields fixed at construction.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import billing.ViewHolderBinding;
import j1.BaseBinding;
import loading.LoadingStateBinding;

public final class RecyclerBinding implements BaseBinding {

    public final LinearLayout root;
    public final LoadingStateBinding loadingState;
    public final ViewHolderBinding adapter;
    public final RecyclerView list;

    public RecyclerBinding(LinearLayout llRoot, LoadingStateBinding childLyLoadingState, ViewHolderBinding childLyRefresh, RecyclerView childLyRecycler) {
        this.root = llRoot;
        this.loadingState = childLyLoadingState;
        // adapter takes the third argument, childLyRefresh; the ViewHolderBinding is matched by
        // position, not by name.
        this.adapter = childLyRefresh;
        this.list = childLyRecycler;
    }
}
