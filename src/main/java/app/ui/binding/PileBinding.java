/*
 * Groups a LinearLayout root, two LinearLayout boxes, a PileLayout, and the nested PagerHolder and
 * ViewHolderBinding. Arguments are stored in declaration order; rootView, leftBox and rightBox
 * share a type, so mixing them up at a call site compiles without warning.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.lannelio.wooui.widget.PileLayout;

import j1.BaseBinding;
import j3.PagerHolder;
import billing.ViewHolderBinding;

public final class PileBinding implements BaseBinding {

    public final LinearLayout rootView;

    public final LinearLayout leftBox;

    public final PagerHolder pagerHolder;

    public final ViewHolderBinding emptyHolder;

    public final LinearLayout rightBox;

    public final PileLayout pileLayout;

    public PileBinding(LinearLayout rootView, LinearLayout leftBox, PagerHolder pagerHolder
            , ViewHolderBinding emptyHolder, LinearLayout rightBox, PileLayout pileLayout) {
        this.rootView = rootView;
        this.leftBox = leftBox;
        this.pagerHolder = pagerHolder;
        this.emptyHolder = emptyHolder;
        this.rightBox = rightBox;
        this.pileLayout = pileLayout;
    }

}
