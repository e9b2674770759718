/*
 * Observes the view model's URL data and ignores every value it receives.
 */
package app.prevalent;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class UrlDataObserver implements Observer<UrlData> {

    @Override
    public void onChanged(UrlData urlData) {
    }

}
