/*
 * Draws a ring progress indicator: a full background circle lies under a clockwise arc that starts
 * at twelve o'clock, and each is stroked with its own top-to-bottom gradient. onMeasure forces a
 * square, onSizeChanged builds both gradients from the stored colors, and onDraw takes the center
 * and radius from the width alone. setPercentage stores the value and redraws.
 */
package com.lannelio.wooui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;


import com.spark.chat.R;

public class CircleProgressView extends View {

    public float percentage = 0;

    public Paint paint;
    public int strokeWidth;
    public int startColor, endColor, backgroundStartColor, backgroundEndColor;

    public LinearGradient progressGradient, backgroundGradient;
    public RectF arcBounds;
    public ObjectAnimator animator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices are positions in AppConfig.circleProgressAttrs. Index 6 is the stroke width in
        // pixels (default 1) and 4 the starting percentage. Indices 3 and 2 are the arc's start
        // and end colors, and 1 and 0 the background's start and end colors, all defaulting to
        // R.color.transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        int radius = a.getInt(5, 8);
        strokeWidth = a.getDimensionPixelSize(6, 1);
        percentage = a.getInt(4, 0);
        startColor = a.getColor(3, getResources().getColor(R.color.transparent));//起始颜色
        endColor = a.getColor(2, getResources().getColor(R.color.transparent));// 结束颜色
        backgroundStartColor = a.getColor(1, getResources().getColor(R.color.transparent));//起始颜色
        backgroundEndColor = a.getColor(0, getResources().getColor(R.color.transparent));// 结束颜色
        a.recycle();


        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx, cy;
        cx = cy = getWidth() / 2;
        float radius = cx;//圆的半径与宽
        int stroke = strokeWidth;// 画笔
        paint.setShader(backgroundGradient);
        paint.setStrokeWidth(stroke);
        // The radius is reduced by half the stroke so that the stroke stays inside the view: a
        // width of 200 and a stroke of 10 give a circle at (100,100) with radius 95.
        canvas.drawCircle(cx, cy, radius - stroke / 2, paint);// 画背景

        // 画进度圆弧
        if (arcBounds == null) {
            // The bounds are built on the first draw after each size change, and kept. They are inset by half the
            // stroke using integer division, like the circle: a width of 200 and a stroke of 10
            // give bounds from (5,5) to (195,195).
            arcBounds = new RectF(stroke / 2, stroke / 2, 2 * radius - stroke / 2, 2 * radius - stroke / 2);
        }
        paint.setShader(progressGradient);
        // At 3.6 degrees per unit, 0–100 maps to a 0–360 degree sweep; a value of 25 draws a
        // quarter arc from twelve to three o'clock.
        canvas.drawArc(arcBounds, -90, 3.6f * percentage, false, paint);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 重新设置宽高一致
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setRadius(int radius) {

    }

    /**
     * Colors set here only reach the drawing when onSizeChanged next rebuilds the gradients.
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcBounds = null;
        // 从上到下的线性渐变
        progressGradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(),
                startColor, endColor, Shader.TileMode.MIRROR);// 起始颜色 ; 末尾颜色
        backgroundGradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(),
                backgroundStartColor, backgroundEndColor, Shader.TileMode.MIRROR);// 起始颜色 ; 末尾颜色
    }
}
