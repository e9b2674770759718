/*
 * Observer of UrlData whose onChanged takes no action on the values it receives.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class UrlDataObserver implements Observer<UrlData> {

    @Override
    public void onChanged(UrlData urlData) {
    }
}
