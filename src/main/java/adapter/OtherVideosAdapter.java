/*
 * Binds video covers into grid cells that need a cover image, a play icon and a tv_visible label;
 * if any is missing, binding throws a NullPointerException naming the first absent one. With mode
 * 1 every cover is shown unlocked with the play icon. Otherwise only the first item is, and later
 * items get a locked cover with the label shown in place of the play icon.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import app.imageload.ImageLoader;
import app.util.ViewFinder;

public final class OtherVideosAdapter extends BaseQuickAdapter {

    /**
     * 1 unlocks every video, and any other value unlocks only the first; it is read on each bind.
     */
    public int mode = 0;
    /** The screen the grid is on, given once its videos are in. */
    public android.content.Context context;

    public OtherVideosAdapter() {
        super(R.layout.item_it_info_other_videos, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        OtherVideoRe item = (OtherVideoRe) o;

        View itemView = baseViewHolder.itemView;
        // id of the first required view that is missing from the layout
        int missingId = R.id.iv_it_info_other_video;
        ImageView ivCover = (ImageView) ViewFinder.findChildViewById(R.id.iv_it_info_other_video, itemView);
        if (ivCover != null) {
            missingId = R.id.tv_play;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(R.id.tv_play, itemView);
            if (ivPlay != null) {
                missingId = R.id.tv_visible;
                View tvVisible = (TextView) ViewFinder.findChildViewById(R.id.tv_visible, itemView);
                if (tvVisible != null) {
                    RelativeLayout root = (RelativeLayout) itemView;
                    // The play icon and the tv_visible label are always set opposite each other,
                    // since recycled cells may hold either state.
                    if (mode == 1) {
                        ivPlay.setVisibility(View.VISIBLE);
                        tvVisible.setVisibility(View.GONE);
                        ImageLoader.loadRounded(ivCover.getContext(), item.coverUrl, ivCover, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);

                    } else {
                        // Only the item at position 0 is unlocked; the rest get the locked loader
                        // with the same 8 dp radius and placeholders.
                        if (getItemPosition(item) < 1) {
                            ivPlay.setVisibility(View.VISIBLE);
                            tvVisible.setVisibility(View.GONE);
                            ImageLoader.loadRounded(ivCover.getContext(), item.coverUrl, ivCover, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
                        } else {
                            ivPlay.setVisibility(View.GONE);
                            tvVisible.setVisibility(View.VISIBLE);
                            ImageLoader.loadLocked(ivCover, item.coverUrl, ivCover, ScreenUtils.dip2px(getContext(), 8.0F), R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when a required view was not found, never after a successful bind.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
