package jumpgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lannelio.wooui.views.playloading.PlayLoadingView;

/**
 * Ends the "gold added" banner's fade: hides it and puts it back at the height it rose from.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    private final PlayLoadingView view;
    private final float startY;

    public FadeOutListener(PlayLoadingView view, float startY) {
        this.view = view;
        this.startY = startY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.views.llAddSuccess.setVisibility(View.GONE);
        view.views.llAddSuccess.setTranslationY(startY);
    }
}
