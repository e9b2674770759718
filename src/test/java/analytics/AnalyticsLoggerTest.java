package analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.http.request.HttpHelper;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {
    private LoginRe login;

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void eventReachesTheBackendWithTheUserAndParams() throws Exception {
        BackendServer.start();
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "1"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                login = (LoginRe) r;
            }
        });
        idleUntil(() -> login != null);
        KeyValueData.getInstance().setLoginToken(login.accessToken);
        KeyValueData.getInstance().setLoginUser(login.user);
        int before = BackendServer.events.size();

        AnalyticsLogger logger = AnalyticsLogger.AnalyticsTracker.INSTANCE;
        logger.analyticsEnabled = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "match");
        logger.logEvent("open_page", params, true, true);
        idleUntil(() -> BackendServer.events.size() > before);

        JsonObject event = BackendServer.events.get(before);
        assertEquals("open_page", event.get("name").getAsString());
        assertEquals("match", event.get("page").getAsString());
        assertEquals(login.user.userId, event.get("user_id").getAsLong());
        assertEquals("Spark Chat", event.get("app").getAsString());
    }
}
