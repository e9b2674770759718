/*
 * Records on the activity whether the peer about to be rated has already been rated. Failures go
 * to the base listener and are logged with the status code and error message.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.util.ViewFinder;

/**
 * 检查要评价的人，是不是之前已经评价过了
 */
public final class HasRateUserListener extends HttpResponeListenerImpl {

    public final RtcVideoCallActivity activity;

    public HasRateUserListener(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }

    @Override
    public void onFailure(String url, int statusCode, Throwable throwable) {
        super.onFailure(url, statusCode, throwable);
        ViewFinder.logEvent("CallVideoActivity", "getHasRateUser", 5000, statusCode + throwable.getMessage());
    }

    @Override
    public void onSuccess(String url, Object t) {
        Boolean isCharge = (Boolean) t;
        super.onSuccess(url, isCharge);
        // The cast result is stored unchanged in hasRatedUser.
        activity.hasRatedUser = isCharge;
    }
}
