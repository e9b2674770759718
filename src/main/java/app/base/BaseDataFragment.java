/*
 * Fragment base class that feeds a view model's LiveData into typed callbacks. After the parent's
 * onViewCreated sets viewModel, this class observes viewModel.data with itself, so each emission
 * reaches onDataChanged. It also registers observers on errorData, whose values go to handleError,
 * and on urlData, whose values are ignored. All three are tied to the view lifecycle owner.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

import j1.BaseBinding;

public abstract class BaseDataFragment<VM extends TViewModel, VB extends BaseBinding, T>
        extends BaseViewModelFragment<VM, VB>
        implements Observer<T> {
    public Observer errorObserver;
    public Observer urlObserver;

    /**
     * Final, so every data emission goes through onDataChanged.
     */
    @Override
    public final void onChanged(T o) {
        onDataChanged(o);
    }

    public void handleError(ErrorData errorData) {
    }

    public abstract void onDataChanged(T pageRe);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null)
            viewModel.data.observe(getViewLifecycleOwner(), this);
        // Casts each error emission to ErrorData. handleError does nothing unless a subclass
        // overrides it.
        errorObserver = new Observer() {
            @Override
            public final void onChanged(Object t) {
                handleError((ErrorData) t);
            }
        };
        urlObserver = new Observer<UrlData>() {
            @Override
            public final void onChanged(UrlData t) {
            }
        };
        viewModel.urlData.observe(getViewLifecycleOwner(), urlObserver);
        viewModel.errorData.observe(getViewLifecycleOwner(), errorObserver);
    }
}
