/*
 * Hides the tip view on any touch of the view this listener is attached to.
 */
package userinfo.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.spark.chat.ui.userinfo.ItInfoActivity;

public final class ItInfoTouchListener implements View.OnTouchListener {
    public final ItInfoActivity activity;

    public ItInfoTouchListener(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.binding.tipView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
