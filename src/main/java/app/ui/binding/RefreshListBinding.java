/*
 * Holds a LinearLayout root, a RecyclerView and a SmartRefreshLayout in final fields; the
 * constructor takes the RecyclerView before the refresh layout, the reverse of PagedListBinding's
 * order.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import j1.BaseBinding;

public final class RefreshListBinding implements BaseBinding {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(LinearLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
