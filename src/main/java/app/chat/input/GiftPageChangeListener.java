package app.chat.input;

import android.support.v4.view.ViewPager;

import com.lannelio.woochat.chat.fragment.GiftPanel;

/**
 * Stores the selected page index in the gift adapter.
 */
public final class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftPanel panel;

    public GiftPageChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }


    @Override
    public final void onPageScrolled(
            int position,
            float positionOffset,
            int positionOffsetPixels) {
    }


    @Override
    public final void onPageSelected(int position) {
        // The page index is written into selectedPosition, the same field that item clicks use for
        // an item position.
        panel.giftAdapter.selectedPosition = position;
        panel.giftAdapter.notifyDataSetChanged();
    }
}
