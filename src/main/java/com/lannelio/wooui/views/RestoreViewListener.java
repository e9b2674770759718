/*
 * Listener for the animation that slides flHead2 out of QuickMatchView. At start it shows flHead2
 * and clears canAnimate so that handler ticks skip animating. At end it resets flHead2's scale,
 * translation and alpha, hides it and sets canAnimate again.
 */
package com.lannelio.wooui.views;

import android.animation.Animator;
import android.view.View;

public final class RestoreViewListener implements Animator.AnimatorListener {

    private final QuickMatchView view;

    public RestoreViewListener(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.viewHolder.flHead2.setVisibility(View.VISIBLE);
        view.canAnimate = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.viewHolder.flHead2.setScaleX(1);
        view.viewHolder.flHead2.setScaleY(1);
        view.viewHolder.flHead2.setTranslationX(view.baseTranslationX);
        view.viewHolder.flHead2.setVisibility(View.GONE);
        // Alpha must return to 1 because flHead2's later scale-in animates scale and translation
        // but not alpha.
        view.viewHolder.flHead2.setAlpha(1f);
        view.canAnimate = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
