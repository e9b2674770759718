/*
 * Glide target for a preview image that reports its progress to an OnImageCompleteCallback.
 * onLoadStarted shows the loading state, and setResource on success or onLoadFailed on failure
 * hides it. setResource asks MediaUtils.isLongImg about the bitmap's width and height and shows
 * the bitmap either in the zoomable SubsamplingScaleImageView or in the plain ImageView, hiding
 * the other.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class LoadCallbackTarget extends ImageViewTarget<Bitmap> {
    /**
     * May be null; each use checks for that first.
     */
    public final OnImageCompleteCallback callback;
    public final SubsamplingScaleImageView longImageView;
    public final ImageView imageView;

    /**
     * view is the one Glide measures and draws placeholder and error drawables into;
     * GlideImageEngine passes the same ImageView as imageView.
     */
    public LoadCallbackTarget(ImageView view, OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
        super(view);
        this.callback=callback;
        this.longImageView=longImageView;
        this.imageView=imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        Bitmap resources = resource;
        try {
            if (callback!=null){
                // Loading is hidden even when the bitmap turns out to be null and nothing is
                // shown.
                callback.onHideLoading();
            }
            if (resources != null) {
                boolean eqLongImage = MediaUtils.isLongImg(resources.getWidth(), resources.getHeight());
                // Exactly one of the two views is left visible.
                longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                imageView .setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                if (eqLongImage) {
                    // 加载长图
                    longImageView.setQuickScaleEnabled(true);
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
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // super puts the error drawable in view before the loading state is hidden.
        super.onLoadFailed(errorDrawable);
        try {
            // An exception thrown by the callback is caught and dropped.
            if (callback!=null){
                callback.onHideLoading();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
        // super shows the placeholder before the callback is told that loading began.
        super.onLoadStarted(placeholderDrawable);
        try {
            if (callback!=null){
                callback.onShowLoading();
            }
        }catch (Exception e){

        }

    }
}
