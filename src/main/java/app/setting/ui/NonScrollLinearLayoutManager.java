/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView using it
 * does not scroll vertically on its own.
 */
package app.setting.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public NonScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
