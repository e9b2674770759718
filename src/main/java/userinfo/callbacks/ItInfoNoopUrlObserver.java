/*
 * Observer that drops every UrlData it is given, leaving the screen unchanged when the value
 * changes.
 */
package userinfo.callbacks;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class ItInfoNoopUrlObserver implements Observer<UrlData> {
    @Override
    public final void onChanged(UrlData urlData) {

    }
}
