/*
 * Subscribes to the view model's LiveData in onCreate, after the parent has created viewModel.
 * Data values go through onChanged to the abstract onValueChanged, while URL and error values go
 * to hooks that do nothing unless overridden. Each observer is tied to this activity's lifecycle.
 */
package j8;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

import j1.BaseBinding;

public abstract class BaseObservingActivity<VM extends TViewModel, VB extends BaseBinding, T> extends BaseViewModelActivity<VM, VB> implements Observer<T> {
    public Observer errorObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (viewModel != null) {
            viewModel.data.observe(this, this);
        }

        errorObserver = object -> onErrorData((ErrorData) object);
        Observer<UrlData> urlObserver = object -> onUrlData(object);
        // Unlike the data registration above, these two need viewModel to be non-null.
        viewModel.urlData.observe(this, urlObserver);
        viewModel.errorData.observe(this, errorObserver);
    }

    public void onErrorData(ErrorData errorData) {

    }

    public void onUrlData(UrlData urlData) {

    }

    public abstract void onValueChanged(T object);

    @Override
    public final void onChanged(T t) {
        onValueChanged(t);
    }
}
