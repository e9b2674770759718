/*
 * Item child click listener for IndexFragment that passes each clicked position to the shared
 * ActionGuard, keyed by the fragment's toString, and lets LoadCallback turn the guard's answer
 * into a country selection.
 */
package com.spark.chat.ui.main;

import app.lannelio.data.ActionGuard;
import adapter.listener.ItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickListener implements ItemChildClickListener {

    public final IndexFragment presenter;

    public ItemClickListener(final IndexFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter adapter, int position) {
        // A fresh LoadCallback captures this position, so each click is resolved with the position
        // that was tapped.
        ActionGuard.ActionGuardHolder.instance.guard(presenter.toString(), new LoadCallback(presenter, position));
    }
}
