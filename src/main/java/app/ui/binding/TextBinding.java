/*
 * Wraps a single TextView from a LinearLayout-rooted layout in a final field set by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class TextBinding implements BaseBinding {

    public final TextView text;

    public TextBinding(LinearLayout rootView, TextView text) {
        this.text = text;
    }

}
