/*
 * Holds the views of a pull-to-refresh list screen: a top image, a LoadingStateBinding, a
 * ViewHolderBinding, the RecyclerView and the SmartRefreshLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import billing.ViewHolderBinding;
import j1.BaseBinding;
import loading.LoadingStateBinding;

public final class RefreshListBinding2 implements BaseBinding {

    public final ImageView icon;

    public final LoadingStateBinding loadingState;
    public final ViewHolderBinding adapter;

    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding2(LinearLayout llRoos, ImageView ivTopBg, LoadingStateBinding childLyLoadingState, ViewHolderBinding childRefreshLayout, RecyclerView childRvList, SmartRefreshLayout childLyRefresh) {
        this.icon = ivTopBg;
        this.loadingState = childLyLoadingState;
        // adapter is filled from the childRefreshLayout argument and refreshLayout from
        // childLyRefresh; every field is matched to its argument by position and type, not by
        // parameter name.
        this.adapter = childRefreshLayout;
        this.list = childRvList;
        this.refreshLayout = childLyRefresh;
    }
}
