package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cache.CacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.spark.chat.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import request.LoadOptions;

import transform.CenterCropTransform;
import transform.RoundedTransform;
import transform.ShapeTransform;

/**
 * Static load helpers. For placeholder and error, -1 means "none". A size is passed only when
 * width and height are both above zero.
 */
public final class ImageLoader {

    public static void loadImage(Context context, Object imagePath, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(context).f(context).e(imagePath);
        // 0,0 passes no size, and -1,-1 sets neither a placeholder nor an error image.
        applyOptions(requestBuilder, imageView, 0, 0, -1, -1);
    }

    public static void loadImageWithOptions(Context context, Object imagePath, ImageView imageView,
                                            int radius, int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(context).f(context).e(imagePath);
        applyRoundedOptions(requestBuilder, imageView, radius, width, height, placeholder, error);
    }

    public static void loadImageFromView(ImageView view, Object imagePath, ImageView imageView) {
        // view is used only to get the request manager. imageView receives the image.
        RequestBuilder<Drawable> requestBuilder = Glide.f(view).e(imagePath);
        applyThumbnailOptions(requestBuilder, imageView, 0, 0, -1, -1);
    }

    public static void loadFragmentImage(FragmentActivity activity, String imagePath,
                                         ImageView imageView, int width, int height, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(activity).h(activity).e(imagePath);
        // The placeholder is always icon_placeholder. Only the error image is chosen by the
        // caller.
        applyOptions(requestBuilder, imageView, width, height, R.mipmap.icon_placeholder, error);
    }

    public static void loadFragmentThumbnail(FragmentActivity activity, String imagePath,
                                              ImageView imageView, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(activity).h(activity).e(imagePath);
        // A size of -1,-1 means no size is passed.
        applyThumbnailOptions(requestBuilder, imageView, -1, -1, placeholder, error);
    }

    public static void loadImageWithRadius(ImageView view, String imagePath, ImageView imageView, int radius) {
        RequestBuilder<Drawable> requestBuilder = Glide.f(view).e(imagePath);
        applyRoundedOptions(requestBuilder, imageView, radius, 0, 0, -1, -1);
    }

    public static void loadImageWithPlaceholder(Context context, Object imagePath, ImageView imageView,
                                                int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(context).f(context).e(imagePath);
        applyOptions(requestBuilder, imageView, width, height, placeholder, error);
    }

    public static void loadImageFromViewSized(ImageView view, String imagePath, ImageView imageView,
                                              int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.f(view).e(imagePath);
        applyOptions(requestBuilder, imageView, width, height, placeholder, error);
    }

    public static void loadThumbnail(Context context, String imagePath, ImageView imageView,
                                     int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.c(context).f(context).e(imagePath);
        applyThumbnailOptions(requestBuilder, imageView, -1, -1, placeholder, error);
    }

    public static void loadBlurImage(ImageView view, String imagePath, ImageView imageView,
                                     int radius, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.f(view).e(imagePath);
        requestBuilder.d(CacheStrategy.b);
        RoundedTransform roundedTransform = new RoundedTransform(radius);
        // Listed as blur, centre crop, then rounding. applyBlurOptions lists blur last instead.
        requestBuilder.w((LoadOptions) new LoadOptions()
                .t(
                        new BlurTransformation(),
                        new CenterCropTransform(),
                        roundedTransform
                ));
        if (placeholder != -1) {
            requestBuilder.i(placeholder);
        }
        if (error != -1) {
            requestBuilder.e(error);
        }
        requestBuilder.z(imageView);
    }

    public static void applyOptions(RequestBuilder requestBuilder, ImageView imageView,
                                    int width, int height, int placeholder, int error) {
        // Every helper passes the same CacheStrategy.b before anything else.
        requestBuilder.d(CacheStrategy.b);
        LoadOptions glideOptions = (LoadOptions) new LoadOptions()
                .t(
                        new CenterCropTransform(),
                        new ShapeTransform()
                );
        // Both sides must be positive. For example, 300,0 or 300,-1 passes no size at all.
        if (width > 0 && height > 0) {
            glideOptions.h(width, height);
        }

        // The options go on before the placeholder and error calls.
        requestBuilder.w(glideOptions);
        if (placeholder != -1) {
            requestBuilder.i(placeholder);
        }
        if (error != -1) {
            requestBuilder.e(error);
        }
        requestBuilder.z(imageView);
    }


    /**
     * Unlike applyOptions, this adds no transforms. It sets only the cache strategy, placeholder,
     * error and optional size.
     */
    public static void applyThumbnailOptions(RequestBuilder requestBuilder, ImageView imageView,
                                             int width, int height, int placeholder, int error) {
        requestBuilder.d(CacheStrategy.b);


        if (placeholder != -1) {
            requestBuilder.i(placeholder);
        }
        if (error != -1) {
            requestBuilder.e(error);
        }

        if (width > 0 && height > 0) {
            requestBuilder.h(width, height);
        }

        requestBuilder.z(imageView);
    }

    public static void applyRoundedOptions(RequestBuilder requestBuilder, ImageView imageView,
                                           int radius, int width, int height, int placeholder, int error) {
        requestBuilder.d(CacheStrategy.b);
        RoundedTransform roundedTransform = new RoundedTransform(radius);
        LoadOptions roundedOptions = (LoadOptions) new LoadOptions()
                .t(
                        new CenterCropTransform(),
                        roundedTransform
                );
        if (width > 0 && height > 0) {
            roundedOptions.h(width, height);
        }
        // Centre crop is given twice: here with DownsampleStrategy.c and inside roundedOptions.
        requestBuilder.r(DownsampleStrategy.c, new CenterCropTransform())
                .a(roundedOptions);
        if (placeholder != -1) {
            requestBuilder.i(placeholder);
        }
        if (error != -1) {
            requestBuilder.e(error);
        }
        requestBuilder.z(imageView);
    }

    public static void applyBlurOptions(RequestBuilder requestBuilder, ImageView imageView,
                                        int width, int height, int error) {
        requestBuilder.d(CacheStrategy.b);
        LoadOptions blurOptions = (LoadOptions) new LoadOptions()
                .t(
                        new CenterCropTransform(),
                        new ShapeTransform(),
                        new BlurTransformation()
                );
        if (width > 0 && height > 0) {
            blurOptions.h(width, height);
        }

        requestBuilder.w(blurOptions);
        // 设置占位图
        requestBuilder.i(R.mipmap.icon_placeholder);
        if (error != -1) {
            // 设置错误图
            requestBuilder.e(error);
        }
        requestBuilder.z(imageView);
    }
}
