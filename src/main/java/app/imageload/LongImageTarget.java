/*
 * Glide target that shows a decoded bitmap in one of two views: the zoomable
 * SubsamplingScaleImageView when MediaUtils.isLongImg judges its width and height long, otherwise
 * the plain ImageView, hiding the other. It uses the same display settings as LoadCallbackTarget
 * but has no loading callback. A null bitmap changes nothing, and any exception while showing it
 * is dropped.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class LongImageTarget extends ImageViewTarget<Bitmap> {
    public final SubsamplingScaleImageView longImageView;
    public final ImageView imageView;

    /**
     * view is what Glide measures; GlideImageEngine passes the same ImageView as imageView.
     */
    public LongImageTarget(ImageView view, SubsamplingScaleImageView longImageView, ImageView imageView) {
        super(view);
        this.longImageView=longImageView;
        this.imageView=imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        Bitmap resources = resource;
        if (resources != null) {
            try {
                boolean eqLongImage = MediaUtils.isLongImg(resources.getWidth(), resources.getHeight());
                // Exactly one of the two views ends up visible.
                longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                imageView .setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                if (eqLongImage) {
                    // 加载长图
                    longImageView.setQuickScaleEnabled(true);
                    // Zoom, quick scale and pan are enabled, with a 100 ms double-tap zoom centred
                    // on the view and a minimum scale that fills it.
                    longImageView.setZoomEnabled(true);
                    longImageView.setPanEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    // Starts from a state of scale 0, centre point (0,0) and no rotation.
                    longImageView.setImage(ImageSource.bitmap(resources), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                } else {
                    // 普通图片
                    imageView.setImageBitmap(resources);
                }
            }catch (Exception e){

            }

        }
    }
}
