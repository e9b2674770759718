/*
 * Keeps three views of a list row: the root LinearLayout, the inner LinearLayout as content, and
 * the tvRight text view as label, each fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class ItemRowBinding implements BaseBinding {
    public final LinearLayout rootView;

    public final View content;

    public final View label;

    public ItemRowBinding(LinearLayout root, ImageView ivLeftImg, LinearLayout linearLayout, TextView leftText, TextView tvRight) {
        this.rootView = root;
        this.content = linearLayout;
        this.label = tvRight;
    }
}
