/*
 * Binds album thumbnails into grid cells; each cell needs the iv_it_info_other_photo view, or
 * binding throws a NullPointerException naming it. With mode 1 every thumbnail loads as a plain
 * rounded image. Otherwise only the first item does, and the rest go through the locked loader.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.OtherImageRe;

import app.imageload.ImageLoader;
import app.util.ViewFinder;

public final class OtherPhotosAdapter extends BaseQuickAdapter {

    /**
     * 1 shows every photo unlocked, and any other value unlocks only the first. It is read on each
     * bind, so a change affects rows bound afterwards.
     */
    public int mode = 0;

    public OtherPhotosAdapter() {
        super(R.layout.item_it_info_other_photos, null);

    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        OtherImageRe item = (OtherImageRe) o;
        View itemView = baseViewHolder.itemView;
        ImageView ivPhoto = (ImageView) ViewFinder.findChildViewById(R.id.iv_it_info_other_photo, itemView);
        if (ivPhoto == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.iv_it_info_other_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) itemView;

        if (mode == 1) {
            // The corner radius is 8 dp converted to pixels, for example 16 px at a screen density
            // of 2.0.
            ImageLoader.loadRounded(ivPhoto.getContext(), item.thumbUrl, ivPhoto, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
        } else {
            // A position below 1 is the first item, which is shown normally; every later item is
            // loaded locked.
            if (getItemPosition(item) < 1) {
                ImageLoader.loadRounded(ivPhoto.getContext(), item.thumbUrl, ivPhoto, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
            } else {
                ImageLoader.loadLocked(ivPhoto, item.thumbUrl, ivPhoto, ScreenUtils.dip2px(getContext(), 8.0F), R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
            }
        }
    }
}
