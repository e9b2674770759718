package layoutbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

/**
 * Views of layout_quick_match that QuickMatchView drives: the two head frames that take turns, the
 * touch-blocking overlay and the match list.
 */
public final class LayoutQuickMatchBinding implements BaseBinding {
    public final FrameLayout flHead1;
    public final FrameLayout flHead2;
    public final FrameLayout flNoTouch;
    public final ImageView ivHead1;
    public final ImageView ivHead2;
    public final RecyclerView recyclerView;

    public LayoutQuickMatchBinding(FrameLayout flHead1, FrameLayout flHead2, FrameLayout flNoTouch, ImageView ivHead1, ImageView ivHead2, RecyclerView recyclerView) {
        this.flHead1 = flHead1;
        this.flHead2 = flHead2;
        this.flNoTouch = flNoTouch;
        this.ivHead1 = ivHead1;
        this.ivHead2 = ivHead2;
        this.recyclerView = recyclerView;
    }
}
