/*
 * Gets the fragment's view model in onViewCreated by reading the first type argument of the
 * runtime class's generic superclass and asking ViewModelProviders for that class. It then calls
 * initView, so subclasses can set up views with viewModel already assigned.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import j1.BaseBinding;
import model.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseViewModelFragment<VM extends BaseViewModel, VB extends BaseBinding>
        extends BaseWooFragment {
    public VM viewModel;
    public VB binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = null;
        // 从子类的泛型参数中取得ViewModel类型
        Type type = getClass().getGenericSuperclass();
        // When the superclass carries no type arguments, the plain BaseViewModel is used instead.
        if (type instanceof ParameterizedType) {
            // The first type argument must be a concrete class, because it is cast to Class.
            Class cla = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            viewModel = (VM) ViewModelProviders.of(this, null).get(cla);
        } else {
            viewModel = (VM) ViewModelProviders.of(this, null).get(BaseViewModel.class);
        }
        initView();
    }

    public void initView() {
    }
}
