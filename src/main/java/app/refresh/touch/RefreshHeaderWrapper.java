/*
 * Lets any view act as a SmartRefreshLayout header or footer. When the wrapped view itself
 * implements RefreshComponent, the drag, release, animation, finish, colour and state callbacks
 * are forwarded to it. When it does not, the view's layout params supply the background colour and
 * spinner style. A subclass picks its role by implementing RefreshHeader or RefreshFooter; if that
 * role is the opposite of the wrapped component's, the view is mirrored vertically and states are
 * mapped across.
 */
package app.refresh.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * 内容包装类
 */
public abstract class RefreshHeaderWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * getView returns this when contentView is null, as it is after the attribute constructor.
     */
    public View contentView;
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }
    public RefreshComponent wrappedComponent;
    /**
     * A cached style: once it is set, getSpinnerStyle returns it without asking again.
     */
    public SpinnerStyle spinnerStyle;

    /**
     * Leaves contentView and wrappedComponent null, so this layout is its own view and the
     * forwarding methods do nothing.
     */
    public RefreshHeaderWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * wrappedComponent stays null when the wrapped view does not implement RefreshComponent, and every
     * forwarding method below then does nothing.
     */
    public RefreshHeaderWrapper(View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        RefreshComponent refreshComponent = null;
        if (wrappedView instanceof RefreshComponent) {
            refreshComponent = (RefreshComponent) wrappedView;
        }
        contentView = wrappedView;
        wrappedComponent = refreshComponent;

        // Flips the wrapped view vertically when one side implements RefreshFooter and the other RefreshHeader with
        // spinner style f. A null wrappedComponent fails the instanceof tests first.
        if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The check against this keeps a wrapper that refers to itself from calling itself without
        // end; the same guard appears in each forwarding method.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    /**
     * Passes the flag to the wrapped footer's setNoMoreData and returns what that returns.
     */
    @SuppressLint("RestrictedApi")
    public final boolean setDragEnabled(boolean enabled) {
        // False when the wrapped component does not implement RefreshFooter.
        return wrappedComponent instanceof RefreshFooter && ((RefreshFooter) wrappedComponent).setNoMoreData(enabled);
    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int offsetMax) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percent, offset, offsetMax);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    /**
     * Returns 0 when nothing is wrapped; otherwise it returns whatever the wrapped component
     * returns.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extentHeight) {
        // With nothing wrapped, the color in the content view's layout params is drawn behind
        // this header or footer.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, extentHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // Only SmartRefreshLayout's own layout params carry a background colour; other params
            // leave the background alone.
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SmartRefreshLayout.LayoutParams srlp = (SmartRefreshLayout.LayoutParams) lp;
                int backgroundColor = srlp.backgroundColor;
                // The layout draws the colour behind this component (the header or the footer).
                kernel.requestDrawBackgroundFor(this, backgroundColor);
            }
        }
    }

    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState refreshState, RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // When this implements RefreshFooter and the wrapped component implements RefreshHeader, footer states
            // become header states before forwarding. The reverse pairing turns header states into
            // footer states.
            if (RefreshHeaderWrapper.this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                // States whose isFooter is false, and under the reverse pairing states whose
                // isHeader is false, are forwarded unchanged.
                if (refreshState.isFooter) {
                    refreshState = refreshState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (RefreshHeaderWrapper.this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (refreshState.isHeader) {
                    refreshState = refreshState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // Only components that also implement OnStateChangedListener receive the state change.
            if (wrappedComponent instanceof OnStateChangedListener) {
                ((OnStateChangedListener) wrappedComponent).onStateChanged(kernel, refreshState, newState);
            }
        }
    }

    /**
     * Tries in order the cached style, the wrapped component's style (not cached, so it is asked
     * on every call), the style in SmartRefreshLayout layout params, a scaling style for
     * full-height content, and finally Translate.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            // A height of 0 or MATCH_PARENT picks the first style in SpinnerStyle.values whose
            // scale is true; for example, content with plain MATCH_PARENT params gets that style,
            // while a fixed height falls through to Translate.
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                for (SpinnerStyle style : SpinnerStyle.values) {
                    if (style.scale) {
                        spinnerStyle = style;
                        return spinnerStyle;
                    }
                }
            }
        }
        spinnerStyle = SpinnerStyle.Translate;
        return spinnerStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any RefreshComponent that exposes the same view, so a wrapper matches its wrapped component.
        return super.equals(obj) || (obj instanceof RefreshComponent && getView() == ((RefreshComponent) obj).getView());
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // False when nothing is wrapped.
        return (wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag());
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // False when nothing is wrapped; otherwise it reports whether the wrapped component
        // opened.
        return wrappedComponent != null && wrappedComponent != this
                && wrappedComponent.autoOpen(duration, dragRate, animationOnly);
    }
}
