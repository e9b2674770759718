/*
 * A linked chain where each test passes to the next link until the last one, which runs the
 * SmartUtil check with its own point and flag; the point and flag of earlier links are never read.
 */
package app.refresh.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 感应出触碰链
 */
public final class ViewHitChain {

    public ViewHitChain next;
    public PointF point;
    public boolean inclusive = true;

    public final boolean hitTest(View view) {
        if (this.next != null) return this.next.hitTest(view);
        // Only hitTest uses inclusive; checkTouch passes just the point.
        return SmartUtil.canLoadMore(view, point, inclusive);
    }

    public final boolean checkTouch(View view) {
        if (this.next != null) return this.next.checkTouch(view);
        return SmartUtil.canRefresh(view, point);
    }
}
