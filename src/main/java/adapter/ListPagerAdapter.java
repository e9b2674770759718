/*
 * Pager adapter that returns fragments by index from the list given at construction; the page
 * count follows that list's size.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ListPagerAdapter extends FragmentStatePagerAdapter {
  public List<Fragment> fragments;

  public ListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  /**
   * With no getItemPosition override, pages already created are kept when notifyDataSetChanged is
   * called.
   */
  @Override
  public final int getCount() {
    return fragments.size();
  }

  @Override
  public final Fragment getItem(int position) {
    return fragments.get(position);
  }
}
