/*
 * Holds an icon ImageView, a LinearLayout named rootView and a label TextView, each copied from
 * the constructor into a final field; HeaderListBinding nests it as its header.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class IconTextBinding implements BaseBinding {

    public final ImageView icon;

    public final LinearLayout rootView;

    public final TextView label;

    public IconTextBinding(ImageView rootImage, ImageView icon, LinearLayout rootView, TextView label) {
        this.icon = icon;
        this.rootView = rootView;
        this.label = label;
    }
}
