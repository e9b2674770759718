/*
 * Exposes only the LinearLayout root of a layout with an image and a text; PagerBinding nests it
 * as headerBinding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class LayoutBinding implements BaseBinding {

    public final LinearLayout rootView;

    public LayoutBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
    }
}
