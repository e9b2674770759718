/*
 * Reacts to window layout changes by comparing the visible display height with the height saved in
 * the shared KeyboardWatcher, and moves the call screen's input container when the keyboard opens
 * or closes. The watcher owns the state; this listener reads its decor view and listener and
 * rewrites its lastHeight after each large change.
 */
package app.call2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lannelio.woochat.agora.activities.RtcActivityHolder;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardWatcher layoutWatcher;

    public KeyboardLayoutListener(KeyboardWatcher layoutWatcher) {
        this.layoutWatcher = layoutWatcher;
    }

    @Override
    public final void onGlobalLayout() {
        this.layoutWatcher.getClass();
        Rect rect = new Rect();
        this.layoutWatcher.decorView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // The first layout only records a baseline height, since there is nothing to compare
        // against yet.
        if (this.layoutWatcher.lastHeight == 0) {
            this.layoutWatcher.lastHeight = height;
        } else if (this.layoutWatcher.lastHeight != height) {
            // A height change of more than 200px is treated as the keyboard opening or closing.
            if (this.layoutWatcher.lastHeight - height > 200) {
                if (this.layoutWatcher.listener != null) {
                    // The watcher's listener must be an RtcActivityHolder, or this cast throws
                    // ClassCastException.
                    RtcActivityHolder holder = (RtcActivityHolder) this.layoutWatcher.listener;
                    android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.activity.binding.inputContainer.getLayoutParams();
                    // The margin equals how far the frame shrank; for example, going from 1920 to
                    // 1100 pixels gives 820, which lifts the input above the keyboard.
                    layoutParams.bottomMargin = this.layoutWatcher.lastHeight - height;
                    holder.activity.binding.inputContainer.setLayoutParams(layoutParams);
                    holder.activity.keyboardShown = true;
                    holder.activity.showInputPanel();
                }
                // lastHeight is updated even when no listener is set, so the next change is
                // measured from the new height.
                this.layoutWatcher.lastHeight = height;
            } else if (height - this.layoutWatcher.lastHeight > 200) {
                if (this.layoutWatcher.listener != null) {
                    RtcActivityHolder holder = (RtcActivityHolder) this.layoutWatcher.listener;
                    android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.activity.binding.inputContainer.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    holder.activity.binding.inputContainer.setLayoutParams(layoutParams);
                    holder.activity.keyboardShown = false;
                    holder.activity.binding.controlPanel.setVisibility(View.VISIBLE);
                    holder.activity.binding.inputPanel.setVisibility(View.GONE);
                }
                this.layoutWatcher.lastHeight = height;
            }
        }
    }
}
