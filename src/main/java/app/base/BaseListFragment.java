/*
 * Connects refresh and load-more gestures to the list view model, and both call loadData.
 * Load-more keeps the request's current pageNum, while refresh first resets pageNum to 1 so
 * loading starts again from the first page.
 */
package app.base;

import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.wooui.viewmodel.ListViewModel;

import j1.BaseBinding;
import refresh.RefreshListener;

public abstract class BaseListFragment<VM extends ListViewModel, VB extends BaseBinding, RS>
        extends BaseDataFragment<VM, VB, PageRe<RS>>
        implements RefreshListener {

    @Override
    public final void onLoadMore() {
        viewModel.loadData();
    }

    @Override
    public final void onRefresh() {
        viewModel.request.pageNum = 1;
        viewModel.loadData();
    }

}
