/*
 * Adds the given spacing around every RecyclerView item: the full amount on the left and right,
 * and half above and below.
 */
package userinfo.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The halves of neighbouring rows add up. Because of integer division, spacing 15 gives 7
        // + 7 = 14 pixels between rows.
        outRect.top = spacing / 2;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing / 2;
    }
}
