/*
 * Shows a row of rounded vertical bars whose count and heights come from the params passed to
 * setLayoutParams, and marks progress by coloring the leading bars. setLayoutParams builds the
 * bars and setProgress recolors them, so setProgress works only after bars exist. The color
 * setters only store values, and existing bars keep their old colors until the next setProgress
 * call.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import app.util.Logger;

public class VoiceProgress extends LinearLayout {
    public int barWidth;
    public int barGap;
    public int progressColor;
    public int progressBgColor;
    public int barHeight;
    public int barCount;

    public static final float[] HEIGHT_RATIOS = {0.5f, 1.0f, 0.8f, 0.25f, 0.4f};
    /**
     * Default background bar color: white at half alpha.
     */
    public static final int DEFAULT_BG_COLOR = Color.parseColor("#80ffffff");

    public VoiceProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, com.spark.chat.R.styleable.VoiceProgress);
        progressColor = a.getColor(1, Color.WHITE);
        progressBgColor = a.getColor(0, DEFAULT_BG_COLOR);
        // Unit 1 is dp, and adding 0.5 rounds to nearest: at density 3 the gap is 7.5, giving 8
        // px, and the width is 4.5, giving 5 px.
        barGap = (int) (TypedValue.applyDimension(1, 2.5f, context.getResources().getDisplayMetrics()) + 0.5f);
        barWidth = (int) (TypedValue.applyDimension(1, 1.5f, context.getResources().getDisplayMetrics()) + 0.5f);
        // 17 is Gravity.CENTER, and orientation 0 is horizontal.
        this.setGravity(17);
        this.setOrientation(0);
        Logger.log("VoiceProgress", "initAttrs");
    }

    public int getPregressBgColor() {
        return this.progressBgColor;
    }

    public int getPregressColor() {
        return this.progressColor;
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        final int width = layoutParams.width;
        this.barHeight = layoutParams.height;
        // Counts how many bars fit the width, each taking its width plus a gap: 130 px with 8 + 5
        // px per bar gives 10 bars.
        this.barCount = width / (this.barGap + this.barWidth);
        // Bars are built again whenever the count changes, so a reused row gets one per bar.
        if (this.getChildCount() != this.barCount) {
            this.removeAllViews();
            // 按宽度生成高低不同的竖条
            for (int i = 0; i < this.barCount; ++i) {
                final View view = new BarView(this.getContext());
                // Heights cycle through HEIGHT_RATIOS: with a height of 40 the first five bars are
                // 20, 40, 32, 10 and 16 px.
                final int barHeight = (int) (this.barHeight * VoiceProgress.HEIGHT_RATIOS[i % VoiceProgress.HEIGHT_RATIOS.length]);
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.barWidth, barHeight);
                // The last bar gets no right margin, so gaps sit only between bars.
                if (i < this.barCount - 1) {
                    layoutParams2.rightMargin = this.barGap;
                }
                view.setBackgroundColor(this.progressBgColor);
                this.addView(view, layoutParams2);
            }
        }
    }

    public void setPregressBgColor(final int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setPregressColor(final int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgress(final float n) {
        // n is a fraction of the whole and the count is truncated, so 0.35 of 10 bars colors 3 and
        // only 1.0 colors all 10.
        final int n2 = (int) (n * this.barCount);
        // Expects the child count to equal barCount, as setLayoutParams leaves it.
        for (int i = 0; i < this.barCount; ++i) {
            final View child = this.getChildAt(i);
            if (i < n2) {
                child.setBackgroundColor(this.progressColor);
            } else {
                child.setBackgroundColor(this.progressBgColor);
            }
        }
    }

    /**
     * Clips itself to a rectangle with 45 px corner radii before drawing, so its background color
     * fills a rounded bar.
     */
    public final class BarView extends View {

        public BarView(final Context context) {
            super(context);
        }

        @Override
        public void draw(final Canvas canvas) {
            final Path path = new Path();
            path.addRoundRect(new RectF(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight()), 45.0f, 45.0f, Path.Direction.CW);
            canvas.clipPath(path);
            super.draw(canvas);
        }

        @Override
        public final void dispatchDraw(final Canvas canvas) {
            final Path path = new Path();
            final RectF rectF = new RectF(0.0f, 0.0f, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight());
            path.addRoundRect(rectF, 45.0f, 45.0f, Path.Direction.CW);
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
        }
    }
}
