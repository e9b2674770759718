/*
 * Links a content view to a pull-to-refresh layout. It reports whether the content can still
 * scroll each way, shifts the content, header and footer views by the pull offset, and lets an
 * animator scroll the content by the change in offset between frames. prepareScroll sets
 * lastOffset, which onAnimationUpdate uses as the base for its first step before saving each new
 * value.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import app.refresh.content.ScrollTarget;
import app.refresh.touch.ViewHitChain;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ScrollLinkage implements ScrollTarget, ValueAnimator.AnimatorUpdateListener {
    /**
     * Optional views that move only downward (topView) or only upward (bottomView) with the pull
     * offset.
     */
    public View topView;
    public View bottomView;
    public int lastOffset = 0;
    /**
     * When a flag is false, the matching canScroll check returns false without consulting
     * scrollChecker.
     */
    public boolean downEnabled = true;
    public boolean upEnabled = true;
    public ViewHitChain scrollChecker = new ViewHitChain();
    /**
     * The constructor sets all three of these fields to the same view.
     */
    public View scrollView;
    public View rootView;
    public View anchorView;

    public ScrollLinkage(View view) {
        this.scrollView = view;
        this.rootView = view;
        this.anchorView = view;
    }

    // Walks the children under the point from top to bottom and descends into
    // ViewPagers and views that are not scrollable themselves.
    public static View findDeepestChildAt(View view, PointF point, View fallback) {
        if (!(view instanceof ViewGroup)) {
            return fallback;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF childOffset = new PointF();
        while (childCount > 0) {
            childCount--;
            View child = viewGroup.getChildAt(childCount);
            if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, childOffset)) {
                if (child instanceof ViewPager || !SmartUtil.isScrollableView(child)) {
                    // The point is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's PointF ends up unchanged.
                    point.offset(childOffset.x, childOffset.y);
                    // If nothing deeper contains the point, this returns fallback rather than the
                    // child itself.
                    child = findDeepestChildAt(child, point, fallback);
                    point.offset(-childOffset.x, -childOffset.y);
                }
                return child;
            }
        }
        return fallback;
    }

    public final boolean canScrollUp() {
        return this.upEnabled && this.scrollChecker.hitTest(this.anchorView);
    }

    public final boolean canScrollDown() {
        return this.downEnabled && this.scrollChecker.checkTouch(this.anchorView);
    }

    /**
     * Moves a header found by id when offset is positive, or a footer when it is negative; an id
     * of -1 skips that lookup. If either view moved, rootView is reset to 0; otherwise rootView
     * moves itself. For example, offset 120 with a header found puts the header at 120 and
     * rootView at 0.
     */
    public final void translateHeaders(int offset, int headerId, int footerId) {
        boolean headUsed = false;
        if (headerId != -1) {
            View headView = this.rootView.findViewById(headerId);
            if (headView != null) {
                if (offset > 0) {
                    headView.setTranslationY(offset);
                    headUsed = true;
                } else if (headView.getTranslationY() > 0.0f) {
                    headView.setTranslationY(0.0f);
                }
            }
        }
        if (footerId != -1) {
            View view = this.rootView.findViewById(footerId);
            if (view != null) {
                if (offset < 0) {
                    view.setTranslationY(offset);
                    // This flag also covers the footer, so a moved footer likewise keeps rootView
                    // at 0.
                    headUsed = true;
                } else if (view.getTranslationY() < 0.0f) {
                    view.setTranslationY(0.0f);
                }
            }
        }
        if (!headUsed) {
            this.rootView.setTranslationY(offset);
        } else {
            this.rootView.setTranslationY(0.0f);
        }
        View top = this.topView;
        if (top != null) {
            // For example, offset -80 leaves topView at 0 and moves bottomView to -80.
            top.setTranslationY(Math.max(0, offset));
        }
        View bottom = this.bottomView;
        if (bottom != null) {
            bottom.setTranslationY(Math.min(0, offset));
        }
    }

    /**
     * Returns this only when offset is non-zero and the content can still scroll the way the
     * offset asks. A negative offset needs canScrollVertically(1) and a positive one needs
     * canScrollVertically(-1). Otherwise it returns null and leaves lastOffset unchanged.
     */
    public final ScrollLinkage prepareScroll(int offset) {
        if (this.scrollView != null && offset != 0
                && (offset < 0 && this.scrollView.canScrollVertically(1)
                || offset > 0 && this.scrollView.canScrollVertically(-1))) {
            this.lastOffset = offset;
            return this;
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values; this cast sits outside the try.
        int newOffset = (int) valueAnimator.getAnimatedValue();
        try {
            // For example, a lastOffset of 100, a new value of 60 and scaleY 1 give a delta of
            // -40, so the view is scrolled by -40.
            float delta = (newOffset - this.lastOffset) * this.scrollView.getScaleY();
            View view = this.scrollView;
            // AbsListView is moved with scrollListBy; any other view uses scrollBy.
            if (view instanceof AbsListView) {
                float scale = SmartUtil.dp2px(1);
                ((AbsListView) view).scrollListBy((int) delta);
            } else {
                view.scrollBy(0, (int) delta);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // lastOffset advances even after a failed scroll, so the next frame does not repeat this
        // step.
        this.lastOffset = newOffset;
    }
}
