/*
 * Listener for the animation that slides flHead1 out of QuickMatchView. At start it shows flHead1
 * and clears canAnimate so that handler ticks skip animating. At end it resets flHead1's scale,
 * translation and alpha, hides it and sets canAnimate again.
 */
package com.lannelio.wooui.views;

import android.animation.Animator;
import android.view.View;

public final class HideViewListener implements Animator.AnimatorListener {

    private final QuickMatchView view;

    public HideViewListener(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.viewHolder.flHead1.setVisibility(View.VISIBLE);
        view.canAnimate = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.viewHolder.flHead1.setScaleX(1);
        view.viewHolder.flHead1.setScaleY(1);
        view.viewHolder.flHead1.setTranslationX(view.baseTranslationX);
        view.viewHolder.flHead1.setVisibility(View.GONE);
        // Alpha must return to 1 because flHead1's later scale-in animates scale and translation
        // but not alpha.
        view.viewHolder.flHead1.setAlpha(1f);
        view.canAnimate = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
