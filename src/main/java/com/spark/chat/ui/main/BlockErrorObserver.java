/*
 * Shows the block-failure toast for every value it observes, and ignores the value itself.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import com.spark.chat.R;

import app.util.ToastUtil;

public final class BlockErrorObserver implements Observer<Object> {
    @Override
    public void onChanged(Object obj) {
        ToastUtil.show(R.string.block_error, 0);
    }
}
