/*
 * Handles a tap on the noInterested view of a video card's report panel: it posts a
 * DislikeVideoReq carrying the card's videoId, then hides the panel. The constructor captures the
 * adapter, video, view holder and card binding when the card is bound, so the request uses the
 * video bound at that time. The adapter's actionListener must be a VideoListActionHandler, and its
 * owning VideoFragment goes into the FollowListCallback that receives the response.
 */
package adapter;

import app.ui.binding.UserCardBinding;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.ui.main.FollowListCallback;
import com.spark.chat.ui.main.VideoFragment;
import com.spark.chat.ui.main.VideoFragment.VideoListActionHandler;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.DislikeVideoReq;

import app.http.request.HttpHelper;

public final class DislikeClickListener
        implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoBean video;
    public final BaseViewHolder holder;
    public final UserCardBinding binding;

    public DislikeClickListener(VideoAdapter adapter,
                                VideoBean video,
                                BaseViewHolder holder,
                                UserCardBinding binding) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.VideoActionListener listener = adapter.actionListener;
        // With no action listener set, the tap neither sends the request nor closes the panel.
        if (listener != null) {
            holder.getAdapterPosition();
            VideoFragment fragment = ((VideoListActionHandler) listener).owner;
            int videoId = video.videoId;
            DislikeVideoReq req = new DislikeVideoReq();
            req.videoId = videoId;
            FollowListCallback callback = new FollowListCallback(fragment, videoId);
            HttpHelper.post("/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==", req, Object.class, callback);
            // close the report panel once the request is sent
            binding.reportPanel.a().setVisibility(View.GONE);
        }
    }
}
