/*
 * Loads an image message's thumbnail with Glide and can clip it to the shape of a placeholder
 * drawable. loadResourceImage and showPlaceholder first store the mask drawable through
 * setBlendDrawable, then start a Glide load into this view. onDraw later draws the mask into a
 * layer and composites the loaded image over it with SRC_IN, so only the mask's opaque pixels show
 * the image.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.spark.chat.R;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;



/**
 * 聊天界面图片消息的缩略图控件，可叠加占位图作为遮罩
 */
public class MsgThumbImageView extends AppCompatImageView {

    /**
     * Mask drawn under the image in onDraw; null draws the image plainly.
     */
    public Drawable blendDrawable;

    public static final Paint maskPaint;
    static {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // SRC_IN keeps the drawn source only where the layer below already has pixels, using that
        // layer's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint = paint;
    }


    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * An empty or null path falls back to showPlaceholder. The type is compared to gif ignoring
     * case. Only non-gif loads are resized to width by height with fitCenter and show
     * picture_placeholder while loading and on error.
     */
    public final void loadResourceImage(String path, String type, int width, int height, int placeholder) {
        if (TextUtils.isEmpty(path)) {
            // 文件地址为空，直接加载默认占位图
            showPlaceholder(placeholder);
            return;
        }
        setBlendDrawable(placeholder);
        boolean isGif = false;
        if (!TextUtils.isEmpty(type) && type.toLowerCase().equals("gif")) {
            isGif = true;
        }
        if (isGif) {
            // gif图片
            RequestManager requestManager = Glide.with(getContext().getApplicationContext());
            // Loading through the application context ties the request to the application rather
            // than to the screen showing this view.
            RequestBuilder draw = requestManager.asGif()
                    .load(new File(path));
            draw.into(this);
        } else {
            // 非gif图片
            RequestOptions options =
                    new RequestOptions().override(width, height).fitCenter()
                            .placeholder(R.mipmap.picture_placeholder).error(R.mipmap.picture_placeholder);
            RequestBuilder draw =
                    Glide.with(getContext().getApplicationContext()).asBitmap().apply(options).load(new File(path));
            draw.into(this);
        }
    }

    /**
     * The placeholder argument only picks the mask; the image loaded is picture_placeholder in
     * every case.
     */
    public final void showPlaceholder(int placeholder) {
        setBlendDrawable(placeholder);
        RequestBuilder draw =
                Glide.with(getContext().getApplicationContext()).load(R.mipmap.picture_placeholder);
        draw.into(this);
    }

    private void setBlendDrawable(int placeholder) {
        // A resource id of 0 clears the mask, so onDraw takes the plain path.
        blendDrawable = placeholder != 0 ? getResources().getDrawable(placeholder) : null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            int w = getWidth();
            int h = getHeight();
            // The first layer holds the mask. The second is composited onto it with maskPaint when
            // the inner restore runs, and the outer restore then merges the result into the
            // canvas, so both saves need their restores in this order.
            canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, w, h);
                blendDrawable.draw(canvas);
            }
            canvas.saveLayer(0, 0, w, h, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final boolean isOpaque() {
        // Reported as not opaque because the area outside the mask stays transparent.
        return false;
    }
}
