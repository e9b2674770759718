package app.pager;

import androidx.viewpager.widget.PagerAdapter;

/** The app's pager adapters' base: a plain PagerAdapter. */
public abstract class BasePagerAdapter extends PagerAdapter {
}
