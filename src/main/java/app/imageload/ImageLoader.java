/*
 * Static helpers that start Glide loads into an ImageView. Each loader either hands its request to
 * one of four option builders (applyOptions for a circle crop, applyThumbnailOptions for no
 * transform, applyRoundedOptions for rounded corners, applyBlurOptions for a blurred circle) or,
 * in loadBlurImage, builds its own blurred and rounded request. The loaders differ in what
 * Glide.with binds the request to (a Context, an ImageView or a FragmentActivity) and in the
 * defaults they pass. Throughout, -1 means no placeholder or error image, and a size is applied
 * only when width and height are both positive. Each builder ends with into(), which starts the
 * load, so every option has to be set before it.
 */
package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.spark.chat.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader {

    /**
     * Circle-cropped at the view's own size: 0 by 0 skips the override and -1 skips the
     * placeholder and error images.
     */
    public static void loadImage(Context context, Object imagePath, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imagePath);
        applyOptions(requestBuilder, imageView, 0, 0, -1, -1);
    }

    /**
     * Center-cropped with corners rounded by radius pixels; the width and height resize only when
     * both are positive.
     */
    public static void loadImageWithOptions(Context context, Object imagePath, ImageView imageView,
                                            int radius, int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imagePath);
        applyRoundedOptions(requestBuilder, imageView, radius, width, height, placeholder, error);
    }

    /**
     * Glide.with(view) binds the request to the lifecycle of the fragment or activity holding
     * view; imageView only receives the result.
     */
    public static void loadImageFromView(ImageView view, Object imagePath, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(imagePath);
        // No transformation is requested, so Glide's into(ImageView) falls back on the view's
        // scale type.
        applyThumbnailOptions(requestBuilder, imageView, 0, 0, -1, -1);
    }

    public static void loadUrl(ImageView view, String url, ImageView imageView) {
        // A full image at its own size: no transforms, placeholder or error image.
        loadImageFromView(view, url, imageView);
    }

    /**
     * The placeholder is fixed to icon_placeholder; only the error image comes from the caller.
     */
    public static void loadFragmentImage(FragmentActivity activity, String imagePath,
                                         ImageView imageView, int width, int height, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(imagePath);
        applyOptions(requestBuilder, imageView, width, height, R.mipmap.icon_placeholder, error);
    }

    /**
     * -1 by -1 skips the override, so the decode follows the measured view.
     */
    public static void loadFragmentThumbnail(FragmentActivity activity, String imagePath,
                                              ImageView imageView, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(imagePath);
        applyThumbnailOptions(requestBuilder, imageView, -1, -1, placeholder, error);
    }

    /**
     * Rounded at the view's own size, with no placeholder or error image.
     */
    public static void loadImageWithRadius(ImageView view, String imagePath, ImageView imageView, int radius) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(imagePath);
        applyRoundedOptions(requestBuilder, imageView, radius, 0, 0, -1, -1);
    }

    /**
     * Circle-cropped, with the size and images chosen by the caller.
     */
    public static void loadImageWithPlaceholder(Context context, Object imagePath, ImageView imageView,
                                                int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imagePath);
        applyOptions(requestBuilder, imageView, width, height, placeholder, error);
    }

    /**
     * Same as loadImageWithPlaceholder but bound through Glide.with(view).
     */
    public static void loadImageFromViewSized(ImageView view, String imagePath, ImageView imageView,
                                              int width, int height, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(imagePath);
        applyOptions(requestBuilder, imageView, width, height, placeholder, error);
    }

    /**
     * Untransformed; the placeholder and error images are honored but no size is ever set.
     */
    public static void loadThumbnail(Context context, String imagePath, ImageView imageView,
                                     int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imagePath);
        applyThumbnailOptions(requestBuilder, imageView, -1, -1, placeholder, error);
    }

    /**
     * Blurs first, then center-crops and rounds, so the rounded corners are cut from the blurred
     * image.
     */
    public static void loadBlurImage(ImageView view, String imagePath, ImageView imageView,
                                     int radius, int placeholder, int error) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(imagePath);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Glide's RoundedCorners rejects a radius that is not positive, and with no try block here
        // the exception reaches the caller before any load starts.
        RoundedCorners roundedTransform = new RoundedCorners(radius);
        requestBuilder.apply(new RequestOptions()
                .transform(
                        new BlurTransformation(),
                        new CenterCrop(),
                        roundedTransform
                ));
        // Only -1 means none; any other value, 0 included, is handed to Glide as a resource id.
        if (placeholder != -1) {
            requestBuilder.placeholder(placeholder);
        }
        if (error != -1) {
            requestBuilder.error(error);
        }
        // into() starts the load and replaces any earlier request on imageView.
        requestBuilder.into(imageView);
    }

    /**
     * Center-crops to the target size, then cuts the largest centred circle out of the result.
     */
    public static void applyOptions(RequestBuilder requestBuilder, ImageView imageView,
                                    int width, int height, int placeholder, int error) {
        // Every helper passes the same DiskCacheStrategy.NONE before anything else.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestOptions glideOptions = new RequestOptions()
                .transform(
                        new CenterCrop(),
                        new CircleCrop()
                );
        // Both sides must be positive: a width of 120 with a height of 0 leaves Glide to size from
        // the view, while 120 and 120 decode for a 120 by 120 target.
        if (width > 0 && height > 0) {
            glideOptions.override(width, height);
        }

        // The override lives on glideOptions, so it reaches the request only through this apply.
        requestBuilder.apply(glideOptions);
        if (placeholder != -1) {
            requestBuilder.placeholder(placeholder);
        }
        if (error != -1) {
            requestBuilder.error(error);
        }
        requestBuilder.into(imageView);
    }


    /**
     * Applies no transformation; unlike the other builders, it sets the size on the builder itself
     * rather than on a RequestOptions.
     */
    public static void applyThumbnailOptions(RequestBuilder requestBuilder, ImageView imageView,
                                             int width, int height, int placeholder, int error) {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);


        if (placeholder != -1) {
            requestBuilder.placeholder(placeholder);
        }
        if (error != -1) {
            requestBuilder.error(error);
        }

        if (width > 0 && height > 0) {
            requestBuilder.override(width, height);
        }

        requestBuilder.into(imageView);
    }

    /**
     * The builder's own centerCrop() is followed by options whose transform list also starts with
     * CenterCrop, then rounds the corners by radius pixels.
     */
    public static void applyRoundedOptions(RequestBuilder requestBuilder, ImageView imageView,
                                           int radius, int width, int height, int placeholder, int error) {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // radius must be positive here as well, for the same RoundedCorners check.
        RoundedCorners roundedTransform = new RoundedCorners(radius);
        RequestOptions roundedOptions = new RequestOptions()
                .transform(
                        new CenterCrop(),
                        roundedTransform
                );
        if (width > 0 && height > 0) {
            roundedOptions.override(width, height);
        }
        requestBuilder.centerCrop()
                .apply(roundedOptions);
        if (placeholder != -1) {
            requestBuilder.placeholder(placeholder);
        }
        if (error != -1) {
            requestBuilder.error(error);
        }
        requestBuilder.into(imageView);
    }

    /**
     * Center-crops, cuts a circle, then blurs it; the placeholder is always icon_placeholder, with
     * no parameter to choose another.
     */
    public static void applyBlurOptions(RequestBuilder requestBuilder, ImageView imageView,
                                        int width, int height, int error) {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestOptions blurOptions = new RequestOptions()
                .transform(
                        new CenterCrop(),
                        new CircleCrop(),
                        new BlurTransformation()
                );
        if (width > 0 && height > 0) {
            blurOptions.override(width, height);
        }

        requestBuilder.apply(blurOptions);
        // 设置占位图
        requestBuilder.placeholder(R.mipmap.icon_placeholder);
        if (error != -1) {
            // 设置错误图
            requestBuilder.error(error);
        }
        requestBuilder.into(imageView);
    }

    // Variants the screens call. Circle crop for avatars and flags, plain for covers and icons.

    public static void load(ImageView view, String url, ImageView imageView) {
        // Untransformed, same as loadUrl.
        loadImageFromView(view, url, imageView);
    }

    /**
     * Takes an Object, so any model Glide.load accepts may be passed; the result is circle-cropped
     * at the view's size.
     */
    public static void load(Context context, Object url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Untransformed, with images but no size.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        loadThumbnail(context, url, imageView, placeholder, error);
    }

    /**
     * Circle-cropped; the Object overload, for models that are not strings.
     */
    public static void load(Context context, Object url, ImageView imageView,
                            int width, int height, int placeholder, int error) {
        loadImageWithPlaceholder(context, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound to the lifecycle of view.
     */
    public static void load(ImageView view, String url, ImageView imageView,
                            int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Takes an already-built request, so the caller picks both the model and the Glide.with scope;
     * only the circle crop, size and images are added.
     */
    public static void load(RequestBuilder<Drawable> request, ImageView imageView,
                            int width, int height, int placeholder, int error) {
        applyOptions(request, imageView, width, height, placeholder, error);
    }

    /**
     * Untransformed, bound through view.
     */
    public static void loadImage(ImageView view, String url, ImageView imageView) {
        loadImageFromView(view, url, imageView);
    }

    /**
     * Circle-cropped, bound through view.
     */
    public static void loadImage(ImageView view, String url, ImageView imageView,
                                 int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound through context.
     */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 int width, int height, int placeholder, int error) {
        loadImageWithPlaceholder(context, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound through view.
     */
    public static void loadWithSize(ImageView view, String url, ImageView imageView,
                                    int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound through view.
     */
    public static void loadWithView(ImageView view, String url, ImageView imageView,
                                    int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound through view.
     */
    public static void loadInto(ImageView view, String url, ImageView imageView,
                                int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Circle crop, size and images added to the caller's request, as in load(RequestBuilder, ...).
     */
    public static void loadInto(RequestBuilder<Drawable> request, ImageView imageView,
                                int width, int height, int placeholder, int error) {
        applyOptions(request, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped, bound through view.
     */
    public static void loadWithPlaceholder(ImageView view, String url, ImageView imageView,
                                           int width, int height, int placeholder, int error) {
        loadImageFromViewSized(view, url, imageView, width, height, placeholder, error);
    }

    /**
     * Untransformed, with images but no size.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView,
                                           int placeholder, int error) {
        loadThumbnail(context, url, imageView, placeholder, error);
    }

    /**
     * Rounded and optionally resized; radius must be positive.
     */
    public static void loadRounded(Context context, String url, ImageView imageView, int radius,
                                   int width, int height, int placeholder, int error) {
        loadImageWithOptions(context, url, imageView, radius, width, height, placeholder, error);
    }

    /**
     * Rounded at the view's own size with no placeholder or error image.
     */
    public static void loadRounded(ImageView view, String url, ImageView imageView, int radius) {
        loadImageWithRadius(view, url, imageView, radius);
    }

    /** A rounded image with placeholder and error images. */
    public static void loadSized(ImageView view, String url, ImageView imageView, int radius,
                                 int placeholder, int error) {
        // Width and height of 0 leave the size to the view.
        applyRoundedOptions(Glide.with(view).load(url), imageView, radius, 0, 0, placeholder, error);
    }

    /** A locked photo or video: blurred and rounded. */
    public static void loadLocked(ImageView view, String url, ImageView imageView, int radius,
                                  int placeholder, int error) {
        // radius must be positive because it feeds RoundedCorners.
        loadBlurImage(view, url, imageView, radius, placeholder, error);
    }

    /**
     * The caller's request stays untransformed, with an optional size and images.
     */
    public static void loadIcon(RequestBuilder<Drawable> request, ImageView imageView,
                                int width, int height, int placeholder, int error) {
        applyThumbnailOptions(request, imageView, width, height, placeholder, error);
    }

    /**
     * Circle-cropped at the view's size, with no placeholder or error image.
     */
    public static void loadFlag(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Circle crop, size and images added to the caller's request.
     */
    public static void loadRequest(RequestBuilder<Drawable> request, ImageView imageView,
                                   int width, int height, int placeholder, int error) {
        applyOptions(request, imageView, width, height, placeholder, error);
    }

    /** A blurred circle, as shown for visitors the user may not see yet. */
    public static void loadRequestSized(RequestBuilder<Drawable> request, ImageView imageView,
                                        int width, int height, int error) {
        // The placeholder is fixed inside applyBlurOptions; only the error image comes from here.
        applyBlurOptions(request, imageView, width, height, error);
    }

    /**
     * Circle crop, size and images added to the caller's request.
     */
    public static void applyRequest(RequestBuilder<Drawable> request, ImageView imageView,
                                    int width, int height, int placeholder, int error) {
        applyOptions(request, imageView, width, height, placeholder, error);
    }
}
