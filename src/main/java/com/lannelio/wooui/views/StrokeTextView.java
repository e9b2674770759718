/*
 * Draws outlined text using a second, unattached TextView built from the same attributes. Each
 * draw paints that copy in strokeColor with a stroked fill, then draws the normal text on top.
 * Measure, layout and layout params are passed to the copy so both line up, and measure also
 * copies the current text into it.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * 带描边效果的一个TextView
 */
public class StrokeTextView extends AppCompatTextView {

    public int strokeColor;
    public float strokeWidth;
    public AppCompatTextView strokeView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, com.spark.chat.R.styleable.StrokeTextView);
        // Attribute 0 is the stroke color, defaulting to opaque white, and attribute 1 is the
        // stroke width in pixels, defaulting to 1.
        strokeColor = a.getColor(0, 0xffffffff);
        strokeWidth = a.getDimension(1, 1.0f);
        a.recycle();
        strokeView = new AppCompatTextView(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        // FILL_AND_STROKE thickens each glyph by the stroke width, and drawing the copy first
        // leaves only its rim showing around the text.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(getGravity());
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        strokeView.layout(left, top, right, bottom);// 这儿已测量过了.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保持描边文字与自身文字一致
        CharSequence s = strokeView.getText();
        // Text reaches the copy only here, so the outline updates on the next measure, and
        // postInvalidate then redraws both.
        if (s == null || !s.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        strokeView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

}
