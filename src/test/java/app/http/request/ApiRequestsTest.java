package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.lannelio.data.GiftManager;
import app.util.helper.HeartbeatManager;
import backend.BackendServer;
import j8.BaseActivity;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.SendGiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private Object result;
    private int code;
    private String message;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private LoginRe register() throws InterruptedException {
        result = null;
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "1"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                result = r;
            }
        });
        await(() -> result != null);
        return (LoginRe) result;
    }

    private final HttpResponeListenerImpl listener = new HttpResponeListenerImpl() {
        @Override
        public void onSuccess(String url, Object r) {
            result = r;
        }

        @Override
        public void onFailure(String url, int c, Throwable error) {
            code = c;
            message = error.getMessage();
        }
    };

    @Test
    public void answerReachesOnSuccessAndErrorCodeReachesOnFailure() throws Exception {
        LoginRe other = register();
        KeyValueData.getInstance().setLoginToken("");
        ApiRequests.Instance.instance.allowCall(new AllowCallReq(other.user.imId, "videoChat"), null, listener);
        await(() -> code != 0);
        assertEquals(BackendServer.NOT_LOGGED_IN, code);
        assertEquals("not logged in", message);

        KeyValueData.getInstance().setLoginToken(register().accessToken);
        result = null;
        ApiRequests.Instance.instance.allowCall(new AllowCallReq(other.user.imId, "videoChat"), null, listener);
        await(() -> result != null);
        AllowCallRe re = (AllowCallRe) result;
        assertFalse(re.enough);
        assertFalse(re.allowCall);

        // a screen closed before the answer gets none
        result = null;
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        ApiRequests.Instance.instance.allowCall(new AllowCallReq(other.user.imId, "videoChat"), screen.get(), listener);
        screen.pause().stop().destroy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }

    @Test
    public void giftCostsTheSenderDiamonds() throws Exception {
        LoginRe receiver = register();
        LoginRe sender = register();
        KeyValueData.getInstance().setLoginToken(sender.accessToken);
        GiftManager.GiftSendCallback callback = new GiftManager.GiftSendCallback() {
            public void onSendFail(int c, Throwable e) {
                code = c;
            }

            public void onSendSuccess(SendGiftRe re) {
                result = re;
            }
        };
        GiftManager.GiftManagerHolder.INSTANCE.sendGift("page", new SendGiftReq(receiver.user.userStringId, 2), callback);
        await(() -> code != 0);
        assertEquals(BackendServer.DIAMONDS_NOT_ENOUGH, code);

        BackendServer.byStringId.get(sender.user.userStringId).diamonds = 100;
        result = null;
        GiftManager.GiftManagerHolder.INSTANCE.sendGift("page", new SendGiftReq(receiver.user.userStringId, 2), callback);
        await(() -> result != null);
        assertEquals(99, ((SendGiftRe) result).diamond);
    }

    @Test
    public void heartbeatIsSentOnlyWithALoginToken() throws Exception {
        LoginRe me = register();
        BackendServer.Account account = BackendServer.byStringId.get(me.user.userStringId);
        KeyValueData.getInstance().setLoginToken("");
        new HeartbeatManager.HeartbeatTask().run();
        KeyValueData.getInstance().setLoginToken(me.accessToken);
        Thread.sleep(200);
        assertEquals(0, account.lastHeartbeat);
        new HeartbeatManager.HeartbeatTask().run();
        await(() -> account.lastHeartbeat != 0);
        assertTrue(account.user.get("online").getAsBoolean());
    }

    private java.util.List<UserBean> followList(String type) throws InterruptedException {
        result = null;
        java.util.Map<String, Object> req = new java.util.HashMap<>();
        req.put("page", 1);
        req.put("size", Integer.MAX_VALUE);
        req.put("type", type);
        HttpHelper.postForList(BackendServer.FOLLOW_LIST, req, UserBean.class, listener);
        await(() -> result != null);
        return (java.util.List<UserBean>) result;
    }

    private void post(String path, String userStringId) throws InterruptedException {
        result = null;
        HttpHelper.post(path, java.util.Collections.singletonMap("userStringId", userStringId), Object.class, listener);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followedUserIsListedUntilBlocked() throws Exception {
        LoginRe other = register();
        KeyValueData.getInstance().setLoginToken(register().accessToken);
        post(BackendServer.FOLLOW, other.user.userStringId);
        java.util.List<UserBean> list = followList("follow");
        assertEquals(1, list.size());
        assertEquals(other.user.userStringId, list.get(0).userStringId);
        assertTrue(list.get(0).followed);

        post(BackendServer.BLOCK, other.user.userStringId);
        assertTrue(followList("follow").isEmpty());
    }
}
