package app.ui.binding;

import android.view.View;

import j1.BaseBinding;

/**
 * The footer nested in ProfileBinding. Its holder only reaches the footer by its root, so the
 * root is all it keeps.
 */
public final class FooterBinding implements BaseBinding {
    public final View root;

    public FooterBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
