/*
 * Binds each item, a String URL, to an item_scan_image row by loading it into the row's iv_image
 * view through ImageLoader.
 */
package app.scan.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;

import app.util.ViewFinder;

import app.imageload.ImageLoader;

public final class ScanImageAdapter extends BaseQuickAdapter {
    public ScanImageAdapter() {
        super(R.layout.item_scan_image, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        String url = (String) item;
        View itemView = holder.itemView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.iv_image, itemView);
        // A layout without iv_image fails fast, with the missing view's resource name in the
        // message.
        if (imageView == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.iv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the row's root view is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) itemView;
        ImageLoader.loadUrl(imageView, url, imageView);
    }
}
