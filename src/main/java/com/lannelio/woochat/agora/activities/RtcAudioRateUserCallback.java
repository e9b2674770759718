/*
 * Stores the Boolean result of a rating query in activity.hasRated on success, and logs the HTTP
 * code and error message on failure.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.util.ViewFinder;

public final class RtcAudioRateUserCallback extends HttpResponeListenerImpl<Boolean> {
    public final RtcAudioCallActivity activity;

    public RtcAudioRateUserCallback(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String apiUrl, int httpCode, Throwable throwable) {
        super.onFailure(apiUrl, httpCode, throwable);
        // The code and the message are joined with no separator. For example, 500 and "timeout"
        // give "500timeout", and a null message gives "500null".
        ViewFinder.logEvent("CallAudioActivity", "getHasRateUser", 5000, httpCode + throwable.getMessage());
    }

    @Override
    public final void onSuccess(String apiUrl, Boolean response) {
        super.onSuccess(apiUrl, response);
        activity.hasRated = response;
    }
}
