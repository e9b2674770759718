package uikit;

import app.nim.user.MainProcessInitObserver;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

/**
 * The chat kit's start: once the IM SDK reports its main-process init complete, the user-info
 * cache is built.
 */
public final class PlayerStateListener {
    public void init() {
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(new MainProcessInitObserver(this), true);
    }
}
