package model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Root of the app's view models; built by the base screens through the application factory.
 */
public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }
}
