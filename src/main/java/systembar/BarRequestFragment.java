package systembar;

import androidx.fragment.app.Fragment;

/**
 * A view-less fragment that keeps a dialog's bar delegate for as long as the dialog lives.
 */
public class BarRequestFragment extends Fragment {
    public BarDelegate delegate;
}
