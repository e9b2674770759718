package com.lannelio.wooui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of stars; the code only names its callback type.
 */
public class RatingBar extends LinearLayout {
    public interface Callback {
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
