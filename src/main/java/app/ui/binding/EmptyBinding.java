/*
 * Keeps one view of its layout: divider holds the text view given as the third constructor
 * argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class EmptyBinding implements BaseBinding {

    public final View divider;

    public EmptyBinding(RelativeLayout root, TextView tvContent, TextView ivRanking) {
        this.divider = ivRanking;
    }
}
