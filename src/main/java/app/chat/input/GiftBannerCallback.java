package app.chat.input;

import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.spark.chat.R;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Splits the gift list into pages of 8 for the banner and mirrors page order in right-to-left
 * locales.
 */
public final class GiftBannerCallback extends HttpResponeListenerImpl {
    public final GiftPanel panel;

    public GiftBannerCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(String url, Object result) {
        List<GiftRe> response = (List<GiftRe>) result;
        super.onSuccess(url, response);
        panel.giftList = response;

        List<List<GiftRe>> bannerlist = new ArrayList<>();
        for (int i = 0; i < panel.giftList.size(); i++) {
            // Example: 19 gifts give pages of 8, 8 and 3.
            if (i % 8 == 0) {
                List<GiftRe> list = new ArrayList<>();
                for (int j = i; j < i + 8; j++) {
                    if (j < panel.giftList.size()) {
                        list.add(panel.giftList.get(j));
                    }
                }
                bannerlist.add(list);
            }
        }

        boolean isRTL = false;
        Locale locale = Locale.getDefault();
        int direction = TextUtils.getLayoutDirectionFromLocale(locale);
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            isRTL = true;
        }
        if (isRTL) {
            // In right-to-left locales the pages are reversed and the banner starts at the last
            // one, so the first gifts appear first to the reader.
            Collections.reverse(bannerlist);
        }

        //设置数据源
        BGABanner banner = panel.binding.giftBanner;
        // One page view per list of 8 (and extra views for a loop of fewer than three pages), as
        // the banner's public setData does.
        banner.setData(R.layout.gift_page, bannerlist, null);
        if (isRTL) {
            // Runs after data is set, so the target index exists.
            panel.binding.giftBanner.setCurrentItem(bannerlist.size() - 1);
        }
        // The adapter receives the same page order as the banner.
        panel.giftAdapter.setList(bannerlist);
    }
}
