// Stand-in for the IM SDK's SdkLifecycleObserver: the stand-in's init is always complete, so a
// registered observer is told so at once.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
