/*
 * Decides what a tap on the photo at the given position does once ActionGuard returns a mode. Mode
 * 1 opens ScanImageActivity over every photo URL in the adapter, starting at the tapped position.
 * Any other mode opens only the first photo and sends taps on later photos to VipActivity.
 */
package userinfo.callbacks;

import com.lannelio.woodata.entities.response.OtherImageRe;
import app.util.ToastUtil;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.wooui.ui.ScanImageActivity;
import app.lannelio.data.ActionGuard;

import java.util.ArrayList;

public final class ItInfoImageClickCallback implements ActionGuard.ActionCallback {
    public final ItInfoActivity activity;
    public final int position;

    public ItInfoImageClickCallback(ItInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResult(int mode) {
        if (mode == 1) {
            ArrayList<String> list = new ArrayList<>();
            // Copies each item's imageUrl in adapter order, so list indices match adapter
            // positions. Example: with 4 photos, a tap at 2 opens a 4-URL list at index 2.
            for (int i = 0; i < activity.photosAdapter.getData().size(); i++) {
                list.add(((OtherImageRe) activity.photosAdapter.getData().get(i)).imageUrl);
            }
            ScanImageActivity.start(activity, list, position);
        } else {
            if (position == 0) {
                ArrayList<String> list = new ArrayList<>();
                // Builds a one-URL list from the first photo only, and the viewer opens it at
                // position 0.
                for (int i = 0; i < 1; i++) {
                    list.add(((OtherImageRe) activity.photosAdapter.getData().get(i)).imageUrl);
                }
                ScanImageActivity.start(activity, list, position);
            } else {
                VipActivity.start(activity, "5", false);
            }
        }
    }

    @Override
    public final void onFailed() {
        ToastUtil.show(R.string.get_vip_failed, 0);
    }
}
