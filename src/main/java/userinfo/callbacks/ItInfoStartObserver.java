/*
 * Calls the activity's showLoading for every start event it observes, whatever URL the UrlData
 * carries. In these files, dismissLoading is called only by ItInfoErrorObserver.
 */
package userinfo.callbacks;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

public final class ItInfoStartObserver implements Observer<UrlData> {
    public final ItInfoActivity activity;

    public ItInfoStartObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UrlData urlData) {
        activity.showLoading();
    }
}
