/*
 * ActionGuard callback that hands the guard's result and a stored list position to
 * IndexFragment.onCountryItemSelected.
 */
package com.spark.chat.ui.main;

import app.lannelio.data.ActionGuard;

public final class LoadCallback implements ActionGuard.ActionCallback {

    public final IndexFragment presenter;
    public final int position;

    public LoadCallback(final IndexFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override public final void onResult(int result) {
        IndexFragment.onCountryItemSelected(presenter, result, position);
    }

    /**
     * A default answer is reported as result 0 with the same position.
     */
    @Override public final void onDefault() {
        IndexFragment.onCountryItemSelected(presenter, 0, position);
    }
}
