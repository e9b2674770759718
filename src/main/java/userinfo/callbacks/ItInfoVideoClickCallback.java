/*
 * Decides what a tap on the video at the given position does once ActionGuard returns a mode. Mode
 * 1 opens VideoPlayActivity with the adapter's full video list at the tapped position. Any other
 * mode plays only from position 0 and sends taps on later videos to VipActivity.
 */
package userinfo.callbacks;

import android.content.Intent;

import app.util.ToastUtil;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.video_play.VideoPlayActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import app.lannelio.data.ActionGuard;

import java.io.Serializable;
import java.util.List;

public final class ItInfoVideoClickCallback implements ActionGuard.ActionCallback {
    public final ItInfoActivity activity;
    public final int position;

    public ItInfoVideoClickCallback(ItInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResult(int mode) {
        if (mode == 1) {
            List<OtherVideoRe> videos = activity.videosAdapter.getData();
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            // The cast needs the adapter's list to be Serializable at runtime, or
            // ClassCastException is thrown before the activity starts.
            intent.putExtra("list", (Serializable) videos);
            intent.putExtra("position", position);
            activity.startActivity(intent);
        } else {
            if (position == 0) {
                List<OtherVideoRe> videos = activity.videosAdapter.getData();
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                // Unlike the photo case, the whole list is still passed here, and only the start
                // position is fixed at 0.
                intent.putExtra("list", (Serializable) videos);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            } else {
                VipActivity.start(activity, "5", false);
            }
        }
    }

    @Override
    public final void onFailed() {
        ToastUtil.show(R.string.get_vip_failed, 0);
    }
}
