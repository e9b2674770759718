/*
 * Binds each OtherVideoRe into a video play row: the player gets its cover and URL, its key is
 * recorded by adapter position in playerKeys, and its back button forwards to callback through
 * BackClickListener. pendingPlayPosition lets a caller ask for a row to start playing the next
 * time it is bound.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;

import java.util.HashMap;

import app.util.ViewFinder;
import app.imageload.ImageLoader;

public final class VideoPlayAdapter extends BaseQuickAdapter<OtherVideoRe, BaseViewHolder> {

    public VideoPlayAdapter() {
        super(R.layout.item_video_play, null);
    }

    public PlayCallback callback;
    public final HashMap<Integer, String> playerKeys = new HashMap<>();

    public interface PlayCallback {
    }

    /**
     * -1 means no autoplay is pending; it is set back to -1 once the matching row starts.
     */
    public int pendingPlayPosition = -1;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, OtherVideoRe movie) {
        View itemView = baseViewHolder.itemView;
        WooWithBackVideoPlayer wvpPlayer = (WooWithBackVideoPlayer) ViewFinder.findChildViewById(R.id.wvp_player, itemView);
        // A missing wvp_player fails at once with a NullPointerException that names the resource.
        if (wvpPlayer == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.wvp_player);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the item root must be a LinearLayout
        LinearLayout root = (LinearLayout) itemView;
        String videoUrl = movie.videoUrl;
        String coverUrl = movie.coverUrl;
        ImageView cover = wvpPlayer.coverImage;
        ImageLoader.loadImage(cover, coverUrl, cover);
        wvpPlayer.setUp(videoUrl, true, "");
        playerKeys.put(baseViewHolder.getAdapterPosition(), wvpPlayer.getCurrentKey());
        // Position 0 never autoplays here and leaves the request pending; for example,
        // pendingPlayPosition 3 starts the row bound at position 3 and is then cleared to -1.
        if (baseViewHolder.getAdapterPosition() == pendingPlayPosition && baseViewHolder.getAdapterPosition() != 0) {
            wvpPlayer.startPlayLogic();
            pendingPlayPosition = -1;
        }
        wvpPlayer.getBackButton().setOnClickListener(new BackClickListener(this));
    }
}
