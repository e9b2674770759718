/*
 * Groups the LoadingStateBinding, the ViewHolderBinding and the RecyclerView of a list screen in
 * one object; every field is final and is set in argument order by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import billing.ViewHolderBinding;
import j1.BaseBinding;
import loading.LoadingStateBinding;

public final class ListBinding implements BaseBinding {

    public final LoadingStateBinding loadingState;
    public final ViewHolderBinding adapter;

    public final RecyclerView list;

    public ListBinding(LinearLayout llRoot, LoadingStateBinding childLyLoadingState, ViewHolderBinding childLyAdapter, RecyclerView childLyList) {
        this.loadingState = childLyLoadingState;
        this.adapter = childLyAdapter;
        this.list = childLyList;
    }
}
