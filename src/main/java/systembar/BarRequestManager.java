package systembar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Finds or adds the BarRequestFragment under a tag in a fragment manager.
 */
public class BarRequestManager {
    public final String tagPrefix = SystemBar.class.getName() + ".";

    public static final class Holder {
        public static final BarRequestManager instance = new BarRequestManager();
    }

    public BarRequestFragment getRequestFragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof BarRequestFragment) {
            return (BarRequestFragment) found;
        }
        BarRequestFragment fragment = new BarRequestFragment();
        manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        return fragment;
    }
}
