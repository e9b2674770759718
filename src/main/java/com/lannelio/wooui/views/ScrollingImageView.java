/*
 * Draws one bitmap tiled across the view's width. With autoScroll on, it slides the tiles back and
 * forth: offsetX moves by speed each frame and flips direction at either end, and each frame
 * schedules the next. The view's height is the bitmap's height.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.ui.binding.AppConfig;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 无缝连续滚动
 */
public class ScrollingImageView extends View {

    public final Bitmap tileBitmap;
    public Rect clipBounds = new Rect();
    public float offsetX = 0.0f;
    public final int speed;
    public boolean autoScroll;
    public boolean movingForward = true;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppConfig.speedAttrs, 0, 0);
        try {
            // Attribute 0 is the speed in pixels with a default of 10, and attribute 1 names the
            // drawable to tile, decoded once here.
            speed = array.getDimensionPixelSize(0, 10);
            tileBitmap = BitmapFactory.decodeResource(getResources(), array.getResourceId(1, 0));
        } finally {
            array.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        canvas.getClipBounds(clipBounds);
        float bitmapWidth = tileBitmap.getWidth();
        // Reverses when the bitmap's right edge reaches the screen's right edge: a 2000 px bitmap
        // on a 1080 px screen turns at offsetX -920 and steps back at once.
        if (offsetX <= -bitmapWidth + ScreenUtils.getScreenWidth(getContext())) {
            movingForward = false;
            offsetX += Math.abs(speed);
        } else if (offsetX >= 0) {
            movingForward = true;
        }
        // Draws tiles from offsetX up to the clip's right edge: with offset -920 and a 1080 px
        // clip, only the tile at -920 is drawn.
        for (float i = offsetX; i < clipBounds.width(); i += bitmapWidth) {
            // A negative speed mirrors each tile's x across the clip width.
            canvas.drawBitmap(tileBitmap, speed < 0 ? clipBounds.width() - bitmapWidth - i : i, 0, null);
        }
        if (autoScroll) {
            if (movingForward) {
                offsetX -= Math.abs(speed);
            } else {
                offsetX += Math.abs(speed);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                tileBitmap.getHeight());
    }

}
