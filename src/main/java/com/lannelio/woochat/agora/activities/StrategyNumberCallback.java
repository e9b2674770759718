/*
 * Logs the outcome of the request logged as addVideoStrategyNumber under the VideoStrategyActivity
 * tag, after the base listener's own handling. A failure also logs the HTTP code.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.util.Logger;

public final class StrategyNumberCallback extends HttpResponeListenerImpl<Object> {
    @Override
    public final void onFailure(String apiUrl, int httpCode, Throwable throwable) {
        super.onFailure(apiUrl, httpCode, throwable);
        Logger.log("VideoStrategyActivity", "addVideoStrategyNumber onFailure errorCode:" + httpCode);
    }

    @Override
    public final void onSuccess(String apiUrl, Object response) {
        super.onSuccess(apiUrl, response);
        Logger.log("VideoStrategyActivity", "addVideoStrategyNumber onSuccess");
    }
}
