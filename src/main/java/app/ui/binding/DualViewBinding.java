/*
 * Keeps references to two plain Views of a FrameLayout-rooted layout, exactly as passed to the
 * constructor, in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import j1.BaseBinding;

public final class DualViewBinding implements BaseBinding {

    public final View firstView;

    public final View secondView;

    public DualViewBinding(FrameLayout rootView, ImageView icon, View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
