package loading;

import android.view.View;

import j1.BaseBinding;

/** The binding of an included loading-state layout: its root view. */
public final class LoadingStateBinding implements BaseBinding {
    public final View rootView;

    public LoadingStateBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }
}
