/*
 * Supplies the picture selector's ImageEngine with Glide loads for grid cells, previews, GIFs and
 * folder covers. Every request turns disk caching off and sits in a try block whose catch does
 * nothing, so an exception while building or starting a request is dropped and the view keeps
 * whatever it showed. The bitmap loads hand the decoded bitmap to LongImageTarget,
 * LoadCallbackTarget or RoundedBitmapTarget, which decide how it is displayed.
 */
package app.imageload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.spark.chat.R;

import com.bumptech.glide.request.RequestOptions;

public final class GlideImageEngine implements ImageEngine {
    public static GlideImageEngine INSTANCE;


    @SuppressLint("CheckResult")
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            // Decodes at 200 by 200 pixels whatever the cell's measured size, then center-crops to
            // fill that box; the placeholder drawable shows until the image arrives.
            Glide.with(context).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(200,200)
                    .centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
        }catch (Exception e){

        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            // No override, so Glide sizes the decode from the measured ImageView.
            Glide.with(context).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }catch (Exception e){

        }

    }


    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        try {
            // Decoded as a Bitmap rather than a Drawable so the target can read its width and
            // height and pick the plain or long-image view.
            RequestBuilder<Bitmap> requestBuilder=Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE);
            // The same ImageView is both the view Glide measures and the plain view
            // LongImageTarget fills.
            requestBuilder.into(new LongImageTarget(imageView, longImageView, imageView));
        }catch (Exception e){

        }

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        try {
            RequestBuilder<Bitmap> requestBuilder=Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Same as the three-view overload, except that LoadCallbackTarget also tells the
            // callback when loading starts and ends.
            requestBuilder.into(new LoadCallbackTarget(imageView, callback, longImageView, imageView));
        }catch (Exception e){

        }

    }


    @SuppressLint("CheckResult")
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        try {
            // The only request decoded as a GIF; the GIF decode options are given before the URL.
            Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).load(url).into(imageView);
        }catch (Exception e){

        }


    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            // sizeMultiplier scales the override, so 180 × 0.5 gives a 90 by 90 pixel decode,
            // center-cropped, with the placeholder shown meanwhile.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).override(180, 180).centerCrop().sizeMultiplier(0.5f).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));
            // RoundedBitmapTarget rounds the bitmap's corners before it reaches the view.
            requestBuilder.into(new RoundedBitmapTarget(imageView, context, imageView));
        }catch (Exception e){

        }

    }



}
