/*
 * Runnable that refreshes a PrevalentFragment's popular list. Depending on the refresh layout's
 * current state, it either reloads page 1 through the view model or asks the layout to start a
 * refresh itself.
 */
package app.prevalent;

import app.ui.binding.RefreshListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshTask implements Runnable {
    public final PrevalentFragment fragment;

    public RefreshTask(PrevalentFragment prevalentFragment) {
        this.fragment = prevalentFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing when the layout is absent; the fragment's binding itself must still be
        // non-null.
        if (this.fragment.binding.refreshLayout == null) {
            return;
        }
        SmartRefreshLayout smartRefreshLayout = this.fragment.binding.refreshLayout;
        RefreshState state = smartRefreshLayout.getState();

        boolean equal = state == RefreshState.Refreshing;

        // Reload the first page unless the layout is idle, in which case it is asked to refresh itself
        if (equal || this.fragment.binding.refreshLayout.getState() == RefreshState.Loading || this.fragment.binding.refreshLayout.getState() == RefreshState.LoadFinish || this.fragment.binding.refreshLayout.getState() == RefreshState.RefreshFinish) {
            // Reset first so the fragment's page counter agrees with the page just requested.
            this.fragment.page = 1;
            this.fragment.viewModel.loadPopularList(this.fragment.page, 30, this.fragment.country, "refresh");
            return;
        }
        this.fragment.binding.refreshLayout.autoRefresh();
    }
}
