package app.imageload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cache.CacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.spark.chat.R;

import gif.GifImage;

import request.LoadOptions;

import transform.CenterCropTransform;

import util.CallbackExecutors;

/**
 * Image engine for the picture selector. Every method catches any Exception, so a failed request
 * never reaches the caller.
 */
public final class GlideImageEngine implements ImageEngine {
    public static GlideImageEngine INSTANCE;


    @SuppressLint("CheckResult")
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            // Grid cells pass 200 by 200, while the folder cover passes 180 by 180. Both use the
            // same downsample strategy, centre crop and placeholder.
            RequestManager requestManager = Glide.c(context).f(context);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.b).B(url).d(CacheStrategy.b))
                    .h(200,200))
                    .r(DownsampleStrategy.c, new CenterCropTransform()))
                    .w(new LoadOptions().i(R.drawable.picture_image_placeholder)).z(imageView);
        }catch (Exception e){

        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            RequestManager requestManager = Glide.c(context).f(context);
            ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.b).B(url).d(CacheStrategy.b)).z(imageView);
        }catch (Exception e){

        }

    }


    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        try {
            // Requested as a Bitmap because LongImageTarget reads the pixel width and height to
            // choose between the long-image view and the plain view.
            RequestBuilder<Bitmap> requestBuilder=(RequestBuilder) Glide.c(context).f(context).a().B(url).d(CacheStrategy.b);
            // imageView is passed twice: once as the base target's view and once as the plain view
            // shown or hidden. longImageView must be non-null, or no image is shown.
            requestBuilder.A(new LongImageTarget(imageView, longImageView, imageView), null, requestBuilder, CallbackExecutors.a);
        }catch (Exception e){

        }

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        try {
            RequestBuilder<Bitmap> requestBuilder=(RequestBuilder) Glide.c(context).f(context).a().B(url).d(CacheStrategy.b);
            // Same as the three-argument overload, plus a callback that may be null.
            requestBuilder.A(new LoadCallbackTarget(imageView, callback, longImageView, imageView), null, requestBuilder, CallbackExecutors.a);
        }catch (Exception e){

        }

    }


    @SuppressLint("CheckResult")
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        try {
            // The only request built with GifImage as its resource class. The RequestManager.l
            // options are given before the URL.
            RequestManager requestManager = Glide.c(context).f(context);
            ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, GifImage.class, requestManager.b).w(RequestManager.l).d(CacheStrategy.b)).B(url).z(imageView);
        }catch (Exception e){

        }


    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        //系统默认加载
        try {
            // Delivered as a Bitmap so RoundedBitmapTarget can wrap it in a RoundedDrawable with
            // an 8f corner radius.
            RequestBuilder<Bitmap> requestBuilder = ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.c(context).f(context).a().B(url).d(CacheStrategy.b)).h(180, 180)).r(DownsampleStrategy.c, new CenterCropTransform())).o()).w((new LoadOptions()).i(R.drawable.picture_image_placeholder));
            requestBuilder.A(new RoundedBitmapTarget(imageView, context, imageView), null, requestBuilder, CallbackExecutors.a);
        }catch (Exception e){

        }

    }



}
