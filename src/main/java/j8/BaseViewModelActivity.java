/*
 * Obtains the activity's view model after BaseActivity's onCreate, from the activity's
 * ViewModelStore with the application-level AndroidViewModel factory, so the same instance
 * survives configuration changes. The class comes from the first type argument of the runtime
 * class's direct generic superclass; when that superclass is not parameterized, a plain
 * BaseViewModel is used. AboutActivity gets no view model, and viewModel stays null.
 */
package j8;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.spark.chat.ui.setting.AboutActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import j1.BaseBinding;
import model.BaseViewModel;

public class BaseViewModelActivity<VM extends BaseViewModel, VB extends BaseBinding> extends BaseActivity {
    public VM viewModel;
    public VB binding;

    public boolean needsViewModel() {
        return !(this instanceof AboutActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (needsViewModel()) {
            viewModel = null;
            Type superclass = getClass().getGenericSuperclass();
            ViewModelProvider viewModelProvider = null;
            if (superclass instanceof ParameterizedType) {
                // Example: FooActivity extends BaseViewModelActivity<FooViewModel, FooBinding>
                // yields FooViewModel; a type variable in that position makes this cast throw
                // ClassCastException.
                Class<VM> modelClass = (Class<VM>) ((ParameterizedType) superclass).getActualTypeArguments()[0];

                Application application = getApplication();
                if (application == null) {
                    throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
                }
                viewModelProvider = new ViewModelProvider(getViewModelStore(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application));

                viewModel = viewModelProvider.get(modelClass);
            } else {
                Application application = getApplication();
                if (application == null) {
                    throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
                }
                viewModelProvider = new ViewModelProvider(getViewModelStore(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application));

                viewModel = (VM) viewModelProvider.get(BaseViewModel.class);
            }
        }
    }
}
