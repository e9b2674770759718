package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.http.request.HttpHelper;
import app.lannelio.data.ActionGuard;

/** Users made on the backend stand-in through the app's HTTP path, for the screen tests. */
public final class TestUsers {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** As await, but the clock moves as it waits, so frames and animations run; fails when done never comes. */
    public static void awaitFrames(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        org.junit.Assert.assertTrue(ok);
    }

    /**
     * A finger on the view where it is laid out: the event at the centre of its rectangle, sent through its window
     * (after a frame, so the window is laid out), as the screen hands a touch on. A control with no size, or one
     * off the window, gets nothing.
     */
    public static void touch(View view, int action) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** A tap (down, then up) on the view where it is laid out; what the tap posts then runs. */
    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the view's centre (as touch does), moved down by that many of its heights (up when negative), lifted there. */
    public static void drag(View view, float heights) {
        touch(view, MotionEvent.ACTION_DOWN);
        float dy = view.getHeight() * heights;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + dy, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A purchase as Play reports it to the app: the goods, its token and the order it carries. */
    public static com.android.billingclient.api.Purchase purchase(String productId, String token, String orderId) throws Exception {
        return new com.android.billingclient.api.Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token
                + "\",\"obfuscatedProfileId\":\"" + orderId + "\"}", "");
    }

    /**
     * Ends the test's open screens as the system would, and the main screen's heartbeats with them, so that no later
     * test's event reaches them.
     */
    public static void closeScreens() {
        for (android.app.Activity screen : new java.util.ArrayList<>(app.lannelio.data.ActivityStack.getInstance().activities)) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        if (app.util.helper.HeartbeatManager.HeartbeatHolder.instance.executor != null) {
            app.util.helper.HeartbeatManager.HeartbeatHolder.instance.executor.shutdownNow();
        }
    }

    /** The device of that user (by userStringId) is the one signed in to IM now; the IM stand-in serves one account at a time. */
    public static void imLogin(String userStringId) {
        BackendServer.Account a = BackendServer.byStringId.get(userStringId);
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class)
                .login(new com.netease.nimlib.sdk.auth.LoginInfo(a.user.get("imId").getAsString(), a.imToken, null, 0));
    }

    /** Signs in as a new user as the app does (one-tap register: account, IM login, stored session); returns its IM id. */
    public static String signIn() throws Exception {
        BackendServer.start();
        com.spark.chat.ui.one_register.OneRegisterActivity screen = org.robolectric.Robolectric.setupActivity(
                com.spark.chat.ui.one_register.OneRegisterActivity.class);
        screen.findViewById(com.spark.chat.R.id.btn_next).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return KeyValueData.getInstance().getLoginUser().imId;
    }

    /** Registers a user of that country and signs the app in as it; returns its userStringId. */
    public static String register(String country) throws Exception {
        BackendServer.start();
        AtomicReference<Object> result = new AtomicReference<>();
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "2"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                result.set(r);
            }
        });
        await(() -> result.get() != null);
        LoginRe re = (LoginRe) result.get();
        BackendServer.byStringId.get(re.user.userStringId).user.addProperty("country", country);
        KeyValueData.getInstance().setLoginToken(re.accessToken);
        // the shared VIP guard forgets the last test user's state (and a request a test left unanswered)
        ActionGuard guard = ActionGuard.Holder.instance;
        guard.notifyStateChanged("", null);
        await(() -> guard.state != -1);
        return re.user.userStringId;
    }

    /**
     * Registers a user of that country and signs in as it on the login screen, by the id the app shows and a
     * password; returns the screen the sign-in opens (the main screen).
     */
    public static android.content.Intent signInById(String country) throws Exception {
        BackendServer.Account me = BackendServer.byStringId.get(register(country));
        me.password = "pw";
        org.robolectric.android.controller.ActivityController<com.spark.chat.ui.login.LoginActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.spark.chat.ui.login.LoginActivity.class).setup();
        com.spark.chat.ui.login.LoginActivity login = screen.get();
        ((android.widget.EditText) login.findViewById(com.spark.chat.R.id.et_account)).setText(me.user.get("userId").getAsString());
        ((android.widget.EditText) login.findViewById(com.spark.chat.R.id.et_password)).setText("pw");
        login.findViewById(com.spark.chat.R.id.btn_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        if (login.isFinishing()) {
            screen.pause().stop().destroy(); // as the system ends a finished screen
        }
        return shadowOf(login).getNextStartedActivity();
    }
}
