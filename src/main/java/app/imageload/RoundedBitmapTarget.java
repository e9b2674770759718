/*
 * Glide target that wraps each decoded bitmap in a RoundedBitmapDrawable with 8-pixel corners
 * before showing it; GlideImageEngine uses it for folder covers.
 */
package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    public RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context=context;
        this.imageView=imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        try {
            // The context's resources give the drawable the screen density for its bitmap.
            Resources resources = context.getResources();
            RoundedBitmapDrawable roundedBitmapDrawable;
            roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
            float cornerRadius = 8f;
            // setCornerRadius updates the shader and redraws only when the value differs from 8f.
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            // The drawable is set on imageView directly rather than through super.setResource;
            // GlideImageEngine passes the same view for both.
            imageView.setImageDrawable(roundedBitmapDrawable);
        }catch (Exception e){

        }

    }
}
