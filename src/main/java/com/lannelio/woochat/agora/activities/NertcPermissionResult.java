/*
 * Records a granted permission in IncomingCallHandler, which lets VideoStrategyActivity.launch
 * skip its background notification. It then closes the request activity whether or not permission
 * was granted.
 */
package com.lannelio.woochat.agora.activities;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

import app.call.IncomingCallHandler;

public final class NertcPermissionResult implements OnPermissionResult {
    public final NERTCSmallRequestActivity activity;

    public NertcPermissionResult(NERTCSmallRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void permissionResult(boolean granted) {
        if (granted) {
            IncomingCallHandler.Holder.INSTANCE.permissionGranted = true;
        }
        activity.finish();
    }
}
