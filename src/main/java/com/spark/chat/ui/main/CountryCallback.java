/*
 * Adapts an ActionGuard answer into a call to IndexFragment.applyCountryList, carrying the
 * fragment, the chosen country and the country list captured at construction. A real result passes
 * its index through, while a default answer falls back to index 0.
 */
package com.spark.chat.ui.main;

import app.lannelio.data.ActionGuard;
import com.lannelio.woodata.entities.response.CountryRe;

import java.util.List;

public final class CountryCallback implements ActionGuard.ActionCallback {

    public final IndexFragment presenter;
    public final CountryRe country;
    public final List countries;

    public CountryCallback(final IndexFragment presenter, final CountryRe country, final List countries) {
        this.presenter = presenter;
        this.country = country;
        this.countries = countries;
    }

    /**
     * Forwards the guard's index unchanged together with the stored country and list.
     */
    @Override public final void onResult(int index) {
        IndexFragment.applyCountryList(presenter, index, country, countries);
    }

    /**
     * With no result, 0 is used in place of an index, so the caller receives the same shape of
     * call as on success.
     */
    @Override public final void onDefault() {
        IndexFragment.applyCountryList(presenter, 0, country, countries);
    }
}
