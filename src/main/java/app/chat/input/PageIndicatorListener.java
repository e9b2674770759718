package app.chat.input;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Redraws the dot indicator whenever the selected page changes.
 */
public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final ViewGroup container;
    /**
     * Page count fixed at construction; it is not updated if the pager content changes later.
     */
    public final int num;

    public PageIndicatorListener(LinearLayout container, int num) {
        this.container = container;
        this.num = num;
    }


    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }


    @Override
    public final void onPageScrolled(
            int arg0,
            float arg1,
            int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        PageIndicator.drawIndicators(container, num, position);
    }
}
