/*
 * Handles the confirm button of the say-hi dialog opened from the banner header. With VIP it
 * collects the string id of each banner user in the fragment's hot adapter and posts them in one
 * batch request, handing the typed content to StringRequestListener. Without VIP it opens the VIP
 * page instead.
 */
package app.prevalent;

import android.text.TextUtils;

import app.dialog.SayHiDialog;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BatchSayHiReq;

import java.util.ArrayList;

import app.http.request.HttpHelper;

public final class BatchSayHiListener implements SayHiDialog.Listener {
    public final PrevalentFragment fragment;
    public final SayHiDialog dialog;

    public BatchSayHiListener(PrevalentFragment fragment, SayHiDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String content, boolean vip) {
        if (vip) {
            ArrayList<String> userStringIdList = new ArrayList<>();
            for (UserBean userBean : fragment.hotAdapter.getData()) {
                // Users with a null or empty string id are skipped, so the batch can be shorter
                // than the banner list, or even empty.
                if (!TextUtils.isEmpty(userBean.userStringId)) {
                    userStringIdList.add(userBean.userStringId);
                }
            }
            BatchSayHiReq req = new BatchSayHiReq(userStringIdList);
            HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=", req,
                    Object.class, new StringRequestListener(fragment.viewModel, content));
        } else {
            VipActivity.start(fragment.getContext(), "1", false);
        }
        // The popup is dismissed in both branches, after the request or the VIP page has been
        // started.
        dialog.popup.dismiss();
    }
}
