/*
 * Draws a pull-to-refresh header of three dots that pulse in turn. The constructor reads the idle
 * color and the animating color from the theme's AppConfig.srlAttrs; setPrimaryColors fills in
 * only the colors the theme left unset. onStartAnimator records a start time and switches the
 * paint to the animating color. dispatchDraw scales each dot by the time elapsed and keeps
 * invalidating while mIsAnimating is true. onFinish clears the flag and start time and restores
 * the idle color, which ends the redraw loop.
 */
package ui.loading;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import app.ui.binding.AppConfig;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.refresh.touch.RefreshHeaderWrapper;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class BallPulseHeader extends RefreshHeaderWrapper implements RefreshHeader {
    public int mColor = 0xffeeeeee;
    public int mAnimatingColor = 0xffe75946;
    public long mStartTime = 0;
    public Paint mPaint;
    /**
     * Gap between neighboring dots in pixels, set to 4dp in the constructor.
     */
    public float mSpaceWidth;
    public boolean mIsAnimating = false;
    /**
     * True only when a theme attribute supplied the color, which stops setPrimaryColors from
     * replacing it.
     */
    public boolean mIsHasColor = false;
    public boolean mIsHasAnimatingColor = false;
    public AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public BallPulseHeader(Context context) {
        super(context, null);

        setMinimumHeight(SmartUtil.dp2px(60));

        // No AttributeSet is passed, so the values can only come from the context's theme.
        final TypedArray ta = context.obtainStyledAttributes((AttributeSet) null, AppConfig.srlAttrs);

        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // attribute indices: 1 spinner style, 2 normal color, 0 animating color
        spinnerStyle = SpinnerStyle.Translate;
        // The stored int is used directly as an index into SpinnerStyle.values.
        spinnerStyle = SpinnerStyle.values[ta.getInt(1, 0)];
        // Dots start idle, so a theme-given idle color goes straight to the paint.
        if (ta.hasValue(2)) {
            mIsHasColor = true;
            mColor = ta.getColor(2, 0);
            if (!mIsAnimating)
                mPaint.setColor(mColor);
        }
        if (ta.hasValue(0)) {
            mIsHasAnimatingColor = true;
            mAnimatingColor = ta.getColor(0, 0);
            if (mIsAnimating)
                mPaint.setColor(mAnimatingColor);
        }
        ta.recycle();
        mSpaceWidth = SmartUtil.dp2px(4);
    }

    @Override
    public final int onFinish(RefreshLayout kernel, boolean success) {
        mIsAnimating = false;
        mStartTime = 0;
        mPaint.setColor(mColor);
        return 0;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Three diameters plus two gaps fill the smaller side: with 180px height and 12px gap,
        // radius = (180 - 24) / 6 = 26.
        float radius = (Math.min(width, height) - 2 * mSpaceWidth) / 6;
        // This is the first dot's center. With width 1080, x = 540 - 52 - 12 = 476, and the dots
        // sit at 476, 540 and 604.
        float x = width / 2f - radius * 2 - mSpaceWidth;
        float y = height / 2f;
        long time = System.currentTimeMillis();

        for (int i = 0; i < 3; i++) {
            canvas.save();
            // Each dot lags by 120ms times (i + 1) and repeats every 750ms; until its delay
            // passes, fraction stays 0 and the dot is drawn at full size.
            long duration = time - mStartTime - 120 * (i + 1);
            float fraction = duration > 0 ? duration % 750 / 750f : 0;
            float value = mInterpolator.getInterpolation(fraction);
            canvas.translate(radius * 2 * i + x + mSpaceWidth * i, y);
            // Below 0.5 the scale falls from 1 to 0.3 (for example, 0.25 gives 0.65); above it,
            // 1.4v - 0.4 rises from 0.3 back to 1.0.
            if (value < 0.5) {
                value = 1 - value * 2 * 0.7f;
                canvas.scale(value, value);
            } else {
                value = value * 2 * 0.7f - 0.4f;
                canvas.scale(value, value);
            }
            canvas.drawCircle(0, 0, radius, mPaint);
            canvas.restore();
        }

        super.dispatchDraw(canvas);

        // Requesting another frame after each draw keeps the pulse moving until onFinish clears
        // the flag.
        if (mIsAnimating) {
            invalidate();
        }
    }

    @Override
    public final void onStartAnimator(RefreshLayout kernel, int height, int extendHeight) {
        // The guard stops repeated calls from resetting the start time in mid-pulse.
        if (!mIsAnimating) {
            invalidate();
            mIsAnimating = true;
            mStartTime = System.currentTimeMillis();
            mPaint.setColor(mAnimatingColor);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // colors[0] becomes the animating color only when at least two colors are given. Resetting
        // the flag afterwards lets later calls update it again, while a theme-set color always
        // wins.
        if (!mIsHasAnimatingColor && colors.length > 1) {
            mAnimatingColor = colors[0];
            mIsHasAnimatingColor = true;
            if (mIsAnimating)
                mPaint.setColor(mAnimatingColor);
            mIsHasAnimatingColor = false;
        }
        if (!mIsHasColor) {
            if (colors.length > 1) {
                mColor = colors[1];
                mIsHasColor = true;
                if (!mIsAnimating)
                    mPaint.setColor(mColor);
            }else if (colors.length > 0) {
                // With a single color, the idle dots get a semi-transparent white composited over
                // it, so they show up against that color.
                mColor = ColorUtils.compositeColors(0x99ffffff, colors[0]);
                mIsHasColor = true;
                if (!mIsAnimating)
                    mPaint.setColor(mColor);
            }
            mIsHasColor = false;
        }
    }
}
