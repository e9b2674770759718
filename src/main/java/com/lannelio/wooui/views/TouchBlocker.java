/*
 * Consumes every touch it receives by returning true, and QuickMatchView sets it on flNoTouch.
 */
package com.lannelio.wooui.views;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
