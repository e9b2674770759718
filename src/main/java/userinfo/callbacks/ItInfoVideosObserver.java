/*
 * Shows the video section when the other-videos result carries a non-empty list, and loads that
 * list into the videos adapter.
 */
package userinfo.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;

public final class ItInfoVideosObserver implements Observer<OtherVideoWrapBean> {
    public final ItInfoActivity activity;

    public ItInfoVideosObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(OtherVideoWrapBean o) {
        if (o.list != null && o.list.size() > 0) {
            activity.binding.videosContainer.setVisibility(View.VISIBLE);
            activity.binding.videosTitle.setVisibility(View.VISIBLE);
            activity.binding.videosMore.setVisibility(View.VISIBLE);

            activity.videosAdapter.setList(o.list);
            // The adapter's context is set only here, after the list and only for non-empty
            // results. A null or empty list changes nothing.
            activity.videosAdapter.context = activity;
        }
    }
}
