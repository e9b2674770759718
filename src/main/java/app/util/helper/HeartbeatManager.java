/*
 * Holds a process-wide HeartbeatManager whose executor field is shared with LogoutHelper, which
 * shuts the executor down and clears the field. It also holds the task that posts one heartbeat
 * with packetInterval 60 each time it runs.
 */
package app.util.helper;

import com.lannelio.woodata.local.KeyValueData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.http.request.HttpHelper;

public final class HeartbeatManager {

    public static final class HeartbeatHolder {
        public static HeartbeatManager instance = new HeartbeatManager();
    }

    public ScheduledThreadPoolExecutor executor;

    public static final class HeartbeatTask implements Runnable {
        @Override
        public final void run() {
            String loginToken = KeyValueData.getInstance().getLoginToken();
            // The post is skipped while the stored login token is empty.
            if ("".equals(loginToken)) {
                return;
            }
            Map<String, Integer> body = new HashMap<>();
            // The body is sent as packetInterval 60, and the response goes to
            // HeartbeatResponseListener, which only logs success.
            body.put("packetInterval", 60);
            HttpHelper.post("/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==", body, Object.class,
                    new HeartbeatResponseListener());
        }
    }
}
