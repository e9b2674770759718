/*
 * Handles a tap on the report panel's blockIcon (VideoAdapter wires it there): it posts an
 * ItInfoReq carrying the video owner's userStringId, then hides the panel. The adapter's
 * actionListener must be a VideoListActionHandler, and its owner fragment supplies the
 * VideoViewModel that, with the id, goes into the VideoUrlCallback receiving the response. The
 * adapter, video, holder and binding are captured when the card is bound.
 */
package adapter;

import app.ui.binding.UserCardBinding;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.ui.main.VideoFragment.VideoListActionHandler;
import com.spark.chat.ui.main.VideoUrlCallback;
import com.spark.chat.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.ItInfoReq;

import app.http.request.HttpHelper;

public final class UserInfoClickListener
        implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoBean video;
    public final BaseViewHolder holder;
    public final UserCardBinding binding;

    public UserInfoClickListener(VideoAdapter adapter,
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
        // No request is sent and the panel stays open while the adapter has no action listener.
        if (listener != null) {
            holder.getAdapterPosition();
            VideoViewModel viewModel = ((VideoListActionHandler) listener).owner.viewModel;
            // The bound video must carry a user; a null user throws here, before any request is
            // built.
            String userStringId = video.user.userStringId;
            ItInfoReq req = new ItInfoReq();
            req.userStringId = userStringId;
            VideoUrlCallback callback = new VideoUrlCallback(viewModel, userStringId);
            HttpHelper.post("/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==", req, Object.class, callback);
            // close the report panel once the request is sent
            binding.reportPanel.a().setVisibility(View.GONE);
        }
    }
}
