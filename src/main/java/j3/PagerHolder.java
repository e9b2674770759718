package j3;

import android.view.View;

import j1.BaseBinding;

/**
 * Binding of an included pager placeholder: only its root is reached.
 */
public final class PagerHolder implements BaseBinding {
    public final View root;

    public PagerHolder(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
