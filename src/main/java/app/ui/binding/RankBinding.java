/*
 * Binds the rank fragment layout: inflate builds the view tree, locates the header, refresh layout
 * and RecyclerView, and returns a binding only when all three are present. The header is bound
 * through RankHeaderBinding.bind, so a missing header child fails there, before the refresh layout
 * or list is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;

import app.util.ViewFinder;
import j1.BaseBinding;

public final class RankBinding implements BaseBinding {
    public final LinearLayout root;
    public final RankHeaderBinding headerBinding;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public RankBinding(LinearLayout root, RankHeaderBinding headerBinding, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static RankBinding inflate(LayoutInflater layoutInflater, ViewGroup container) {
        // With attachToRoot false the tree is not added to container, which only supplies layout
        // parameters; the inflated root must be a LinearLayout, or the cast at construction throws
        // ClassCastException.
        View root = layoutInflater.inflate(R.layout.fragment_rank, container, false);
        View view = ViewFinder.findChildView(R.id.header_rank, root);
        if (view != null) {
            RankHeaderBinding headerBinding = RankHeaderBinding.bind(view);
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildView(R.id.refreshLayout, root);
            if (refreshLayout != null) {
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.rvRank, root);
                if (recyclerView != null) {
                    return new RankBinding((LinearLayout) root, headerBinding, refreshLayout, recyclerView);
                }
                // Each missing view throws NullPointerException naming its resource, checked in
                // the order header, refreshLayout, rvRank, so only the first missing one is
                // reported.
                String resName = root.getResources().getResourceName(R.id.rvRank);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }
            String resName = root.getResources().getResourceName(R.id.refreshLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        String resName = root.getResources().getResourceName(R.id.header_rank);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
