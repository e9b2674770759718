package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.fragment.app.q_2;

import java.util.ArrayList;
import java.util.List;

public final class ListPagerAdapter extends q_2 {
  public List<Fragment> fragments;

  public ListPagerAdapter(j_2 fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  /**
   * The page count always follows the current fragments list, so the list must be non-null
   * whenever the pager asks for it.
   */
  @Override
  public final int getCount() {
    return fragments.size();
  }
}
