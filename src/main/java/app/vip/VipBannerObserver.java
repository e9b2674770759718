/*
 * Observer that fills the VIP banner when the banner list arrives. It sets bannerState to 1 and
 * starts the banner at the first entry whose type equals the activity's bannerType. It then
 * installs a BannerAdapter over the list and refreshes the load state.
 */
package app.vip;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.VipBannerRe;
import app.ui.binding.BannerBinding;

import java.util.List;

public final class VipBannerObserver implements Observer {
    public final VipActivity activity;

    public VipBannerObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List<VipBannerRe> list = (List<VipBannerRe>) obj;
        VipActivity vipActivity = this.activity;
        vipActivity.bannerState = 1;
        // A null list still sets bannerState to 1 but skips both the adapter and the refresh.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(vipActivity.bannerType) && vipActivity.bannerType.equals(list.get(i).type)) {
                    // The start position is the index plus one, so a match at index 0 starts at 1.
                    // With no match, or an empty bannerType, the start position is left unchanged.
                    vipActivity.binding.banner.setStartPosition(i + 1);
                    break;
                }
            }
            vipActivity.binding.banner.setAdapter(vipActivity.new BannerAdapter(list, vipActivity));
            vipActivity.refreshLoadState();
        }
    }
}
