/*
 * Waits for the IM SDK's main-process init result and refreshes the user cache once that result is
 * true.
 */
package app.nim.user;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import uikit.PlayerStateListener;

import app.util.ViewFinder;

public final class MainProcessInitObserver implements Observer<Boolean> {
    public final PlayerStateListener owner;

    public MainProcessInitObserver(PlayerStateListener listener) {
        this.owner = listener;
    }

    public void onEvent(Boolean bool) {
        StringBuilder sb = new StringBuilder();
        sb.append("observeMainProcessInitCompleteResult onEvent:");
        sb.append(bool);
        Log.i("NimUIKitImpl", sb.toString());
        if (bool != null && bool.booleanValue()) {
            // The observer unregisters itself first, so the refresh runs only once. A false or
            // null result only logs and leaves the observer registered.
            NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
            this.owner.getClass();
            ViewFinder.refreshUserCache();
        }
    }
}
