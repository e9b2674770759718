/*
 * Holds a LinearLayout root and three TextViews; the constructor copies them in parameter order
 * into final fields, so firstText is always the second argument.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class ThreeTextBinding implements BaseBinding {

    public final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding(LinearLayout rootView, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
