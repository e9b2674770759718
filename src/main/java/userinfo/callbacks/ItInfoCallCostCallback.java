/*
 * Handles the result of a GiftManager diamond check made before a call from ItInfoActivity. The
 * tag given to the check picks the call type. The response's enough flag decides between starting
 * that call for activity.user and showing the recharge dialog.
 */
package userinfo.callbacks;

import lifecycle.CallLauncher;
import app.util.ToastUtil;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import app.lannelio.data.GiftManager;

public final class ItInfoCallCostCallback implements GiftManager.DiamondCheckCallback {
    public final ItInfoActivity activity;

    public ItInfoCallCostCallback(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDiamondNotEnough() {
        ToastUtil.show(R.string.get_diamond_enough_error, 0);
    }

    @Override
    public final void onDiamondEnough(Object tag, DiamondEnoughRe re) {
        // Tags are matched case-sensitively, and any other tag, null included, does nothing.
        // Example: tag "videoChat" with enough false shows the recharge dialog.
        if ("voiceChat".equals(tag)) {
            if (re.enough) {
                CallLauncher.startCall(CallType.AUDIO, activity.user);
            } else {
                ItInfoActivity.showRechargeDialog(activity);
            }
        } else if ("videoChat".equals(tag)) {
            if (re.enough) {
                CallLauncher.startCall(CallType.VIDEO, activity.user);
            } else {
                ItInfoActivity.showRechargeDialog(activity);
            }
        }
    }
}
