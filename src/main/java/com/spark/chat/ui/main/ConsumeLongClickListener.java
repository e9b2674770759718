/*
 * Long-click listener that claims every long press without doing anything.
 */
package com.spark.chat.ui.main;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the press as handled, so the view runs no further long-click
        // behaviour.
        return true;
    }
}
