/*
 * Pager adapter that serves fragments by index straight from a caller-supplied list, and reports
 * every page as changed so the pager rebuilds its pages.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class FragmentStateListAdapter extends FragmentStatePagerAdapter {

  public List<Fragment> fragments;

  public FragmentStateListAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public final int getItemPosition(Object object) {
    // POSITION_NONE makes ViewPager drop and recreate each page on notifyDataSetChanged, so
    // replaced list entries actually appear.
    return POSITION_NONE;
  }

  @Override
  public final Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public final int getCount() {
    return fragments.size();
  }
}
