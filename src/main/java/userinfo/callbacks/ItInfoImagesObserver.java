/*
 * Shows the photo section when the other-images result carries a non-empty list. It loads that
 * list into the photos adapter and registers an ItInfoIndicatorCallback with ActionGuard, keyed by
 * the activity's toString.
 */
package userinfo.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.lannelio.data.ActionGuard;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;

public final class ItInfoImagesObserver implements Observer<OtherImageWrapBean> {
    public final ItInfoActivity activity;

    public ItInfoImagesObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(OtherImageWrapBean o) {
        // A null or empty list changes nothing, so the section keeps its earlier visibility.
        if (o.list != null && o.list.size() > 0) {
            activity.binding.imagesContainer.setVisibility(View.VISIBLE);
            activity.binding.imagesTitle.setVisibility(View.VISIBLE);
            activity.binding.imagesMore.setVisibility(View.VISIBLE);

            activity.photosAdapter.setList(o.list);

            ActionGuard.Holder.INSTANCE.register(activity.toString(), new ItInfoIndicatorCallback(this));
        }
    }
}
