package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.http.request.HttpHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import backend.BackendServer;
import backend.TestUsers;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    private LoginRe registered;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private LoginRe register() throws InterruptedException {
        registered = null;
        HttpHelper.post(BackendServer.REGISTER, new OneRegisterReq(25, "1"), LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                registered = (LoginRe) r;
            }
        });
        await(() -> registered != null);
        return registered;
    }

    private static void imLogin(String account) {
        NimStore.registerAccount(account, account + "-token");
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, account + "-token", null, 0));
    }

    /** Hands the gift message to the IM stand-in, as a screen's listener does. */
    private final GiftPanel.Listener listener = new GiftPanel.Listener() {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public boolean sendMessage(IMMessage message) {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            return true;
        }
    };

    /** The peer's gift panel on a screen of its own (type 2, as the video call's), its gifts laid out. */
    private GiftPanel openPanel(LoginRe peer) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GiftPanel panel = new GiftPanel(peer.user, container, listener, activity, 2);
        await(() -> panel.giftList != null);
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** A tap on the first gift (this list library's click path needs a newer RecyclerView), then on send. */
    private static void sendFirstGift(GiftPanel panel) {
        View first = panel.binding.giftBanner.findViewById(R.id.ll_out);
        BaseQuickAdapter page = (BaseQuickAdapter) ((RecyclerView) first.getParent()).getAdapter();
        page.getOnItemClickListener().onItemClick(page, first, 0);
        panel.binding.sendButton.performClick();
    }

    @Test
    public void aSentGiftTakesItsDiamondsAndReachesThePeer() throws Exception {
        BackendServer.start();
        LoginRe peer = register();
        LoginRe me = register();
        KeyValueData.getInstance().setLoginToken(me.accessToken);
        BackendServer.byStringId.get(me.user.userStringId).diamonds = 100;
        imLogin(me.user.imId);
        GiftPanel panel = openPanel(peer);
        await(() -> panel.pageIndex == 100);
        sendFirstGift(panel);
        await(() -> panel.pageIndex != 100);

        assertEquals(90, panel.pageIndex);
        assertEquals(90, BackendServer.byStringId.get(me.user.userStringId).diamonds);
        NIMClient.getService(AuthService.class).logout();
        imLogin(peer.user.imId);
        List<RecentContact> recent = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts(10).setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                recent.addAll(result);
            }
        });
        assertTrue(recent.get(0).getAttachment() instanceof CustomMsgSendGiftAttachment);
    }

    @Test
    public void aGiftTheBalanceCannotPayOpensTheRechargePage() throws Exception {
        TestUsers.register("GA"); // signed in with no diamonds
        LoginRe peer = register();
        GiftPanel panel = openPanel(peer);
        sendFirstGift(panel);
        await(() -> shadowOf(panel.fragment).peekNextStartedActivity() != null);
        assertEquals("com.spark.chat.diamondrecharge", shadowOf(panel.fragment).getNextStartedActivity().getAction());
    }
}
