/*
 * Touch listener whose onTouch always returns true, so the view it is attached to consumes every
 * touch event and views beneath it never receive them.
 */
package com.spark.chat.ui.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费掉指定区域的所有的点击事件
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
