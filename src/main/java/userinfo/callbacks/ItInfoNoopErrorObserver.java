/*
 * Observer whose onChanged ignores each ErrorData, so errors routed here have no visible effect.
 */
package userinfo.callbacks;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.ErrorData;

public final class ItInfoNoopErrorObserver implements Observer<ErrorData> {
    @Override
    public final void onChanged(ErrorData errorData) {

    }
}
