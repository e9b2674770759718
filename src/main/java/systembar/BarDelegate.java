package systembar;

import androidx.fragment.app.DialogFragment;

/**
 * Holds the bar of a dialog fragment's window, kept by its BarRequestFragment.
 */
public class BarDelegate {
    public final SystemBar bar;

    public BarDelegate(DialogFragment dialogFragment) {
        bar = SystemBar.with(dialogFragment);
    }
}
