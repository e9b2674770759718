/*
 * On any UrlData, shows the loading holder and hides the content holder. The URL itself is not
 * read.
 */
package userinfo.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

public final class ItInfoLoadingObserver implements Observer<UrlData> {
    public final ItInfoActivity activity;

    public ItInfoLoadingObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UrlData urlData) {
        ((LinearLayout) activity.binding.loadingHolder.layout).setVisibility(View.VISIBLE);
        // The cast above needs the loading holder's layout to be a LinearLayout, or
        // ClassCastException is thrown.
        activity.binding.contentHolder.getView().setVisibility(View.GONE);
    }
}
