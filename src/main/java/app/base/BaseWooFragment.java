/*
 * Root fragment that stores its class name as tag and logs its creation. It lets callers dismiss
 * the host activity's loading indicator. When destroyed, it removes the callbacks that
 * ActionGuard, UserCache and GiftManager keep under this fragment's toString value.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import j8.BaseActivity;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.GiftManager;
import app.lannelio.data.UserCache;
import app.util.Logger;

/**
 * 基类
 */
public class BaseWooFragment extends Fragment {
    public final String tag;

    public BaseWooFragment() {
        tag = this.getClass().getName();
    }

    public final void notifyHostActivity() {
        FragmentActivity activity = getActivity();
        // A null activity (fragment detached) or a host that is not a BaseActivity fails
        // instanceof, so nothing is dismissed.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("----------", this + "");
    }

    @Override
    public void onDestroy() {
        Logger.log("-----BaseWooFragment-----", "onDestroy");
        super.onDestroy();
        // All three singletons are cleared with the same toString key, which is also the string
        // logged in onCreate.
        ActionGuard.Holder.INSTANCE.clearCallbacks(this.toString());
        UserCache.UserCacheHolder.INSTANCE.clearCallbacks(this.toString());
        GiftManager.GiftManagerHolder.INSTANCE.clearCallbacks(this.toString());
    }
}
