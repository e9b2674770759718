package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import drawable.RoundedDrawable;

import target.BitmapImageTarget;

/**
 * Wraps the loaded bitmap in a RoundedDrawable before showing it in imageView.
 */
public final class RoundedBitmapTarget extends BitmapImageTarget {
    public final Context context;
    public final ImageView imageView;

    public RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context=context;
        this.imageView=imageView;
    }

    @Override
    public void a(Bitmap resource) {
        try {
            Resources resources = context.getResources();
            RoundedDrawable roundedBitmapDrawable;
            roundedBitmapDrawable = new RoundedDrawable(resources, resource);
            float cornerRadius = 8f;
            // The three updates run only when the drawable's value differs from 8f. invalidateSelf
            // then makes it redraw.
            if (roundedBitmapDrawable.g != cornerRadius) {
                roundedBitmapDrawable.d.setShader(roundedBitmapDrawable.e);
                roundedBitmapDrawable.g = cornerRadius;
                roundedBitmapDrawable.invalidateSelf();
            }
            imageView.setImageDrawable(roundedBitmapDrawable);
        }catch (Exception e){

        }

    }
}
