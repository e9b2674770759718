package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.fragment.app.s_2;

import java.util.List;

public final class FragmentStateListAdapter extends s_2{

  public List<Fragment> fragments;

  public FragmentStateListAdapter(j_2 fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  /**
   * Returning POSITION_NONE for every object makes each page count as removed when the data set
   * changes, so pages are rebuilt instead of kept in place.
   */
  @Override
  public final int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public final int getCount() {
    return fragments.size();
  }
}
