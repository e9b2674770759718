/*
 * Handles the server's answer to a video-call permission check for one user in PrevalentFragment.
 * Both outcomes first call notifyHostActivity on the fragment. A failure then shows a network
 * toast. A success starts a video call, opens the VIP page or opens the diamond page, depending on
 * flags in the response.
 */
package app.prevalent;

import com.spark.chat.R;
import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import lifecycle.CallLauncher;
import app.util.ToastUtil;

public final class AllowCallListener extends HttpResponeListenerImpl {
    public final PrevalentFragment fragment;

    public final UserBean user;

    public AllowCallListener(PrevalentFragment fragment, UserBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onFailure(String msg, int flag, Throwable th) {
        fragment.notifyHostActivity();
        ToastUtil.showRes(R.string.network_is_not_available, 0);
    }

    @Override
    public void onSuccess(String msg, Object obj) {
        AllowCallRe allowCallData = (AllowCallRe)obj;

        fragment.notifyHostActivity();

        if (allowCallData.allowCall) {
            CallType type = CallType.VIDEO;
            fragment.getActivity();
            // The anchor ids from the response are written onto the passed UserBean before the
            // call starts, so the call is placed with those ids rather than the ones the row came
            // with.
            user.realAccid = allowCallData.anchorAccid;
            user.realUserId = allowCallData.anchorId;
            CallLauncher.startCall(type, user);
        } else if (!allowCallData.member) {
            VipActivity.open(fragment.getActivity());
        } else if (!allowCallData.enough) {
            DiamondActivity.start(fragment.getActivity(), false);
        }
    }
}
