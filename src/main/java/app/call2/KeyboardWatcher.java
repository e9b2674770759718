/*
 * Holds the activity's decor view, an optional listener and the last visible height, and registers
 * a KeyboardLayoutListener on creation that reads and updates them.
 */
package app.call2;

import android.app.Activity;
import android.view.View;

public final class KeyboardWatcher {
    public View decorView;
    public KeyboardListener listener;
    public int lastHeight;

    public interface KeyboardListener {
    }

    public KeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }
}
