/*
 * Clears QuickMatchView's canAnimate while the step 0 enlarge runs and sets it again at the end,
 * so ticks that arrive meanwhile only reschedule.
 */
package com.lannelio.wooui.views;

import android.animation.Animator;

public final class RunFlagListener implements Animator.AnimatorListener {

    private final QuickMatchView view;

    public RunFlagListener(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.canAnimate = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.canAnimate = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
