package app.refresh.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import f5.a_2;
import f5.b_2;
import f5.c_2;
import f5.d;

import i5.g_2;

/**
 * 内容包装类
 */
public abstract class RefreshHeaderWrapper extends RelativeLayout implements a_2 {

    public View contentView;
    @Override
    public View getView() {
        // Falls back to this layout when no view is wrapped, so getView never returns null.
        return contentView == null ? this : contentView;
    }
    public a_2 wrappedComponent;
    public g5.b_2 spinnerStyle;

    public RefreshHeaderWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * wrappedComponent stays null when the wrapped view does not implement a_2, and every
     * forwarding method below then does nothing.
     */
    public RefreshHeaderWrapper(View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        a_2 refreshComponent = null;
        if (wrappedView instanceof a_2) {
            refreshComponent = (a_2) wrappedView;
        }
        contentView = wrappedView;
        wrappedComponent = refreshComponent;

        // Flips the wrapped view vertically when one side implements b_2 and the other c_2 with
        // spinner style f. A null wrappedComponent fails the instanceof tests first.
        if (this instanceof b_2 && wrappedComponent instanceof c_2 && wrappedComponent.getSpinnerStyle() == g5.b_2.f) {
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof c_2 && wrappedComponent instanceof b_2 && wrappedComponent.getSpinnerStyle() == g5.b_2.f) {
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The self-check keeps a wrapper that points at itself from recursing forever. The same
        // guard appears in every forwarding method.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    @SuppressLint("RestrictedApi")
    public final boolean setDragEnabled(boolean enabled) {
        // False when the wrapped component does not implement b_2.
        return wrappedComponent instanceof b_2 && ((b_2) wrappedComponent).a(enabled);
    }

    @Override
    public final void b(float percent, int offset, int offsetMax) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.b(percent, offset, offsetMax);
        }
    }

    @Override
    public void g(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.g(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void e(d refreshLayout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.e(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void h(d refreshLayout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.h(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int d(d layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.d(layout, success);
        }
        // Returns 0 when nothing is wrapped.
        return 0;
    }

    @Override
    public void i(SmartRefreshLayout.j_2 kernel, int height, int extentHeight) {
        // With nothing wrapped, the color in the content view's i_2 params goes to K0 or L0,
        // depending on whether this wrapper equals B0 or C0. A Paint is created only for a nonzero
        // color.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.i(kernel, height, extentHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.i_2) {
                SmartRefreshLayout.i_2 srlp = (SmartRefreshLayout.i_2) lp;
                int backgroundColor = srlp.a;
                SmartRefreshLayout srlKernel = kernel.this$0;
                if (srlKernel.E0 == null && backgroundColor != 0) {
                    srlKernel.E0 = new Paint();
                }
                // This uses the view-based equals below.
                if (RefreshHeaderWrapper.this.equals(kernel.this$0.B0)) {
                    kernel.this$0.K0 = backgroundColor;
                } else if (RefreshHeaderWrapper.this.equals(kernel.this$0.C0)) {
                    kernel.this$0.L0 = backgroundColor;
                }
            }
        }
    }

    @Override
    public void f(d kernel, RefreshState refreshState, RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // When this implements b_2 and the wrapped component implements c_2, footer states
            // become header states before forwarding. The reverse pairing turns header states into
            // footer states.
            if (RefreshHeaderWrapper.this instanceof b_2 && wrappedComponent instanceof c_2) {
                if (refreshState.isFooter) {
                    refreshState = refreshState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (RefreshHeaderWrapper.this instanceof c_2 && wrappedComponent instanceof b_2) {
                if (refreshState.isHeader) {
                    refreshState = refreshState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // Only components that also implement g_2 receive the state change.
            if (wrappedComponent instanceof g_2) {
                ((g_2) wrappedComponent).f(kernel, refreshState, newState);
            }
        }
    }

    @Override
    public g5.b_2 getSpinnerStyle() {
        // Lookup order is the cached value, then the wrapped component, then the i_2 params. Next
        // comes the first style in g with b set, when the height is 0 or MATCH_PARENT, and finally
        // c. Every result except the wrapped component's is cached.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.i_2) {
                spinnerStyle = ((SmartRefreshLayout.i_2) lp).b;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                for (g5.b_2 style : g5.b_2.g) {
                    if (style.b) {
                        spinnerStyle = style;
                        return spinnerStyle;
                    }
                }
            }
        }
        // Cached, so later layout param changes are ignored.
        spinnerStyle = g5.b_2.c;
        return spinnerStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any a_2 that exposes the same view, so a wrapper matches its wrapped component.
        return super.equals(obj) || (obj instanceof a_2 && getView() == ((a_2) obj).getView());
    }

    @Override
    public final boolean c() {
        // False when nothing is wrapped.
        return (wrappedComponent != null && wrappedComponent != this && wrappedComponent.c());
    }
}
