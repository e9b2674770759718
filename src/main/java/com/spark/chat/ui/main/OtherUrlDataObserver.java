/*
 * Observes UrlData values; its onChanged leaves every value it receives unhandled.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class OtherUrlDataObserver implements Observer<UrlData> {

    @Override
    public void onChanged(UrlData urlData) {
    }
}
