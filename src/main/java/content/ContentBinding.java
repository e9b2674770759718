package content;

import android.view.View;

import j1.BaseBinding;

/**
 * Binding of an included content block: only its root is reached.
 */
public final class ContentBinding implements BaseBinding {
    public final View root;

    public ContentBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
