/*
 * A text view that draws its text with a glow. Each draw reconfigures the view's own paint to fill
 * and stroke the glyphs under a blur mask, then lets AppCompatTextView do the drawing.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class FluorescenceTextView extends AppCompatTextView {
    public int textColor;
    public float strokeWidth;
    public float blurRadius;

    public FluorescenceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluorescenceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Positions in AppConfig.fluorescenceAttrs: index 0 is the text color (default white), 2
        // the stroke width (default 0) and 1 the blur radius (default 1).
        TypedArray a = context.obtainStyledAttributes(attrs, com.spark.chat.R.styleable.FluorescenceTextView);
        textColor = a.getColor(0, Color.WHITE);
        strokeWidth = a.getDimension(2, 0f);
        blurRadius = a.getDimension(1, 1f);
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The settings go on the shared paint before super.onDraw so that the normal text drawing
        // uses them. A new BlurMaskFilter is created and the stored color is reapplied on every
        // draw.
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
