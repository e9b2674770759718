/*
 * Logs a fixed marker under the IntervalHeartManager tag when a heartbeat post succeeds; every
 * other callback keeps the base class behavior.
 */
package app.util.helper;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.util.Logger;

public final class HeartbeatResponseListener extends HttpResponeListenerImpl<Object> {
    @Override
    public final void onSuccess(String url, Object response) {
        Logger.info("IntervalHeartManager", "---");
    }
}
