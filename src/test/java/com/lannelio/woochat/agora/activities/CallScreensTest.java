package com.lannelio.woochat.agora.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannelio.woochat.agora.bean.rtm_event.BaseTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.RefuseTalkInfo;
import com.lannelio.woochat.custom.CallMatcher;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.RtcMatchInfoResponse;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.spark.chat.R;
import com.netease.nimlib.sdk.NimStore;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.spark.chat.ui.main.IndexFragment;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.one_register.OneRegisterActivity;
import com.spark.chat.ui.welcome.WelcomeActivity;
import com.spark.chat.ui.vip.DiamondActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.FragmentStateListAdapter;
import app.call.IncomingCallHandler;
import app.call.SwCallHelper;
import app.call.invite.InviteListenerGroup;
import app.prevalent.PrevalentFragment;
import app.prevalent.RefreshTask;
import backend.BackendServer;
import backend.CallRoutes;
import backend.TestUsers;
import config.CallConfig;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import j8.BaseActivity;
import lifecycle.CallLauncher;

/** Two accounts of one process: the screen under test is one side, the other answers through the IM and RTC stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the 720x1280 screen: controls are touched where they lie
public class CallScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SwCallHelper helper = SwCallHelper.Holder.instance;
    private boolean peerSawHangup;

    private static BackendServer.Account account(String id) {
        return BackendServer.byStringId.get(id);
    }

    private static String im(String id) {
        return account(id).user.get("imId").getAsString();
    }

    private static UserBean bean(String id) {
        return new Gson().fromJson(account(id).user, UserBean.class);
    }

    /** The app signed in as me with its call helper, as MainActivity's sign-in hook leaves it. */
    private void signIn(String me, boolean observe) throws Exception {
        KeyValueData.getInstance().setLoginUser(bean(me));
        KeyValueData.getInstance().setLoginToken(account(me).token);
        helper.resetState();
        helper.ready = true;
        helper.app = app;
        helper.callConfig = new CallConfig();
        helper.callListener = new InviteListenerGroup();
        helper.rtcEngine = RtcEngine.create(app, "app", helper.rtcEventHandler);
        helper.addCallListener(IncomingCallHandler.Holder.INSTANCE);
        IncomingCallHandler.Holder.INSTANCE.application = app;
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(helper.imEventObserver, observe);
        TestUsers.imLogin(me);
    }

    /** The peer's device in the RTC channel. */
    private RtcEngine peerJoins(String channel) throws Exception {
        RtcEngine peer = RtcEngine.create(app, "app", new IRtcEngineEventHandler() {
            @Override
            public void onUserOffline(int uid, int reason) {
                peerSawHangup = true;
            }
        });
        peer.joinChannel("t", channel, "", 77);
        return peer;
    }

    /** bob answers ann's pending invite on his device; then ann's device is back online and hears it. */
    private void answer(String bob, String ann, boolean accept, String info) {
        InviteParamBuilder sent = helper.pendingInvite;
        TestUsers.imLogin(bob);
        InviteParamBuilder answer = new InviteParamBuilder(sent.getChannelId(), im(ann), sent.getRequestId());
        answer.customInfo(info != null ? info : new Gson().toJson(new BaseTalkInfo()));
        if (accept) {
            NIMClient.getService(SignallingService.class).acceptInviteAndJoin(answer, 0L);
        } else {
            NIMClient.getService(SignallingService.class).rejectInvite(answer);
        }
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(helper.imEventObserver, true);
        TestUsers.imLogin(ann);
    }

    /** Waits for the start of that screen (other starts, such as permission requests, left aside) and opens it. */
    private <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestUsers.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** ann taps bob's video call button on the popular page. */
    private BaseActivity tapVideoCall(String country) throws InterruptedException {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        PrevalentFragment page = new PrevalentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.binding.refreshLayout.setEnableRefresh(true);
        page.country = country;
        new RefreshTask(page).run();
        TestUsers.await(() -> page.userAdapter.getData().size() > 0);
        page.userAdapter.getOnItemChildClickListener().onItemChildClick(page.userAdapter,
                new View(host) {{ setId(R.id.iv_video_call); }}, 0);
        return host;
    }

    /** The screens the screen started, by class name. */
    private static java.util.Map<String, Intent> startedBy(android.app.Activity screen) {
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened.put(i.getComponent().getClassName(), i);
        }
        return opened;
    }

    private String[] twoUsers(String country) throws Exception {
        String bob = TestUsers.register(country);
        String ann = TestUsers.register(country + "x");
        account(ann).diamonds = 1000;
        account(bob).diamonds = 1000;
        return new String[]{ann, bob};
    }

    @Test
    public void videoCallFromThePopularPageConnectsChargesAndHangsUpOnBothSides() throws Exception {
        String[] u = twoUsers("K1");
        signIn(u[0], false);
        tapVideoCall("K1");
        RtcVideoCallActivity screen = open(RtcVideoCallActivity.class).get();
        assertEquals(View.VISIBLE, screen.binding.ivCancel.getVisibility());
        RtcEngine peer = peerJoins(screen.swChannelId);
        answer(u[1], u[0], true, null);
        TestUsers.await(() -> screen.callConnected && account(u[0]).diamonds == 1000 - BackendServer.CALL_PRICE);
        assertEquals(View.VISIBLE, screen.binding.controlPanel.getVisibility());
        String started = screen.binding.tvTimer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(started.startsWith("00:0") && !started.equals(screen.binding.tvTimer.getText().toString()));

        screen.binding.ivHangup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing() && peerSawHangup);
        assertTrue(startedBy(screen).containsKey(NERTCEndActivity.class.getName()));
        String hangup = screen.swChannelId + ":" + u[0];
        TestUsers.await(() -> CallRoutes.hangups.contains(hangup));
        assertTrue(CallRoutes.hangups.contains(hangup));
        peer.leaveChannel();
    }

    /** A new user signs up from the launcher and taps a popular grid row's video call button: the call screen invites that user. */
    @Test
    public void videoCallTappedOnAPopularRowAfterSignUpInvitesThatUser() throws Exception {
        TestUsers.register("K9"); // someone on the grid
        KeyValueData.getInstance().loginOut();
        Intent next = shadowOf(Robolectric.setupActivity(WelcomeActivity.class)).getNextStartedActivity();
        LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity.class, next).setup().get();
        index.findViewById(R.id.btn_one_register).performClick();
        OneRegisterActivity register = Robolectric.buildActivity(OneRegisterActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.btn_next).performClick();
        MainActivity main = open(MainActivity.class).get();
        BackendServer.byImId.get(NimStore.account()).diamonds = 1000;
        IndexFragment home = (IndexFragment) ((FragmentStateListAdapter) main.binding.viewPager.getAdapter()).getItem(0);
        PrevalentFragment popular = (PrevalentFragment) home.getChildFragmentManager().getFragments().get(0);
        int row = popular.userAdapter.getHeaderLayoutCount(); // the first user, under the hot header
        TestUsers.await(() -> popular.binding.recyclerView.findViewHolderForAdapterPosition(row) != null);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_video_call).performClick();
        open(RtcVideoCallActivity.class);
        String peer = ((UserBean) popular.userAdapter.getItem(0)).imId;
        TestUsers.await(() -> helper.pendingInvite != null && peer.equals(helper.pendingInvite.getAccount()));
        assertEquals(peer, helper.pendingInvite.getAccount());
        assertTrue(helper.app == app); // through the sign-in hook of this start
    }

    /** A call screen left open keeps the helper busy: the next test starts as a new process does. */
    @After
    public void freeTheHelper() {
        helper.ready = true;
        TestUsers.closeScreens();
    }

    @Test
    public void diamondsRunningOutEndTheCallAndOpenRecharge() throws Exception {
        String[] u = twoUsers("K2");
        account(u[0]).diamonds = 100;
        signIn(u[0], false);
        tapVideoCall("K2");
        RtcVideoCallActivity screen = open(RtcVideoCallActivity.class).get();
        RtcEngine peer = peerJoins(screen.swChannelId);
        answer(u[1], u[0], true, null);
        TestUsers.await(() -> screen.callConnected && account(u[0]).diamonds == 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestUsers.await(screen::isFinishing);
        assertEquals(40, account(u[0]).diamonds);
        java.util.Map<String, Intent> opened = startedBy(screen);
        assertTrue(opened.containsKey(NERTCEndActivity.class.getName()) && opened.containsKey(DiamondActivity.class.getName()));
        peer.leaveChannel();
    }

    @Test
    public void callerWithoutEnoughDiamondsIsSentToRecharge() throws Exception {
        String[] u = twoUsers("K3");
        account(u[0]).diamonds = 0;
        account(u[0]).vipEndTime = System.currentTimeMillis() + 3600_000L;
        signIn(u[0], false);
        BaseActivity host = tapVideoCall("K3");
        TestUsers.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(DiamondActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void busyCalleeClosesTheCallersScreenWithItsMessage() throws Exception {
        String[] u = twoUsers("K4");
        signIn(u[0], false);
        tapVideoCall("K4");
        RtcVideoCallActivity screen = open(RtcVideoCallActivity.class).get();
        answer(u[1], u[0], false, new Gson().toJson(new RefuseTalkInfo("i_am_busy", "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.call_peer_busy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calleeAcceptsTheIncomingCallTextsFromTheChatControlAndTheCallerHangsUp() throws Exception {
        String[] u = twoUsers("K5");
        signIn(u[0], false);
        helper.createCallChannel(ChannelType.VIDEO, im(u[1]), "ann", im(u[0]), "swK5", "0", null);
        signIn(u[1], true);
        RtcVideoCallActivity screen = open(RtcVideoCallActivity.class).get();
        assertEquals(View.VISIBLE, screen.binding.llIncoming.getVisibility());
        screen.binding.ivAccept.performClick();
        RtcEngine caller = peerJoins("swK5");
        TestUsers.await(() -> screen.callConnected);
        assertEquals(1000, account(u[1]).diamonds);
        TestUsers.tap(screen.binding.tvChat); // the chat control opens the input with the keyboard
        assertEquals(View.VISIBLE, screen.binding.inputPanel.getVisibility());
        assertTrue(screen.binding.etMessage.hasFocus());
        assertTrue(shadowOf((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        screen.binding.etMessage.onCreateInputConnection(new EditorInfo()).commitText("hi", 1);
        TestUsers.tap(screen.binding.btnSend);
        assertEquals("hi", screen.adapter.messages.get(0).getContent());
        TestUsers.await(() -> screen.binding.rvMessages.getChildCount() == 1); // the row, above the open input
        assertTrue(screen.binding.rvMessages.getHeight() > 0 && screen.binding.rvMessages.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("hi", ((TextView) screen.binding.rvMessages.getChildAt(0)).getText().toString());

        caller.leaveChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(startedBy(screen).containsKey(NERTCEndActivity.class.getName()));
    }

    @Test
    public void audioCallConnectsAndMutes() throws Exception {
        String[] u = twoUsers("K6");
        signIn(u[0], false);
        CallLauncher.startCall(CallType.AUDIO, bean(u[1]));
        RtcAudioCallActivity screen = open(RtcAudioCallActivity.class).get();
        RtcEngine peer = peerJoins(screen.swChannelId);
        answer(u[1], u[0], true, null);
        TestUsers.await(() -> screen.callConnected);
        screen.binding.muteButton.performClick();
        assertTrue(helper.rtcEngine.audioMuted);
        screen.binding.hangupButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing() && peerSawHangup);
        peer.leaveChannel();
    }

    @Test
    public void theEndOfAConnectedCallLetsTheUserRateThePeerOnce() throws Exception {
        String[] u = twoUsers("KR");
        signIn(u[0], false);
        for (int call = 0; call < 2; call++) {
            Thread.sleep(1100); // call channels are named by the second
            CallLauncher.startCall(CallType.AUDIO, bean(u[1]));
            ActivityController<RtcAudioCallActivity> controller = open(RtcAudioCallActivity.class);
            RtcAudioCallActivity screen = controller.get();
            RtcEngine peer = peerJoins(screen.swChannelId);
            answer(u[1], u[0], true, null);
            boolean rated = call > 0;
            TestUsers.await(() -> screen.callConnected && screen.hasRated == rated);
            screen.binding.hangupButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            java.util.Map<String, Intent> opened = startedBy(screen);
            assertTrue(opened.containsKey(NERTCEndActivity.class.getName()));
            Intent rate = opened.get(com.spark.chat.ui.rate.RateActivity.class.getName());
            controller.pause().stop().destroy(); // the system ends the finished screen
            peer.leaveChannel();
            // the helper heard bob's invites while it answered for his device: ann's alone again
            NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(helper.imEventObserver, false);
            if (rated) {
                assertEquals(null, rate); // rated once: not asked again
                break;
            }
            com.spark.chat.ui.rate.RateActivity rating = Robolectric.buildActivity(com.spark.chat.ui.rate.RateActivity.class, rate).setup().get();
            TestUsers.await(() -> rating.tagAdapter.getData().size() > 0);
            rating.tagAdapter.getOnItemClickListener().onItemClick(rating.tagAdapter, null, 0);
            rating.binding.ratingBar.setRating(4);
            rating.binding.submitView.performClick();
            TestUsers.await(rating::isFinishing);
            assertEquals(4, backend.ProfileRoutes.ratings.get(u[1]).get(0).get("score").getAsInt());
        }
    }

    @Test
    public void quickMatchFindsAUserAndTheMatchScreenHandsOverToItsCall() throws Exception {
        String[] u = twoUsers("K7");
        account(u[1]).user.addProperty("online", true);
        signIn(u[0], false);
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        CallMatcher matcher = CallMatcher.Holder.instance;
        matcher.startMatch(host);
        TestUsers.await(() -> matcher.matchLiveData.getValue() != null);
        String matched = matcher.matchLiveData.getValue().imId;

        CallLauncher.startCall(CallType.VIDEO, bean(u[1]));
        ActivityController<RtcVideoCallActivity> matching = open(RtcVideoCallActivity.class);
        new CallMatchObserver(matching.get()).onChanged(matcher.matchLiveData.getValue());
        matching.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RtcVideoCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(matched, next.getStringExtra("invent_fromAccountId"));
        assertTrue(next.getBooleanExtra("matchCall", false));
    }

    @Test
    public void inCallTextsAndMatchGreetingsReachThePeerAndThePeersTextShows() throws Exception {
        String[] u = twoUsers("K8");
        signIn(u[0], false);
        CallLauncher.startCall(CallType.VIDEO, bean(u[1]));
        RtcVideoCallActivity screen = open(RtcVideoCallActivity.class).get();
        screen.binding.etMessage.setText(" hello there ");
        screen.binding.btnSend.performClick();
        RtcMatchInfoResponse info = new RtcMatchInfoResponse();
        info.hiWords = Arrays.asList("Hi!", "Nice to meet you");
        new MatchInfoListener(screen).onSuccess("", info);
        screen.hiWordsPopup.wordsAdapter.getOnItemClickListener().onItemClick(screen.hiWordsPopup.wordsAdapter, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.adapter.messages.size());
        assertEquals("Nice to meet you", screen.adapter.messages.get(1).getContent());

        List<String> bobGot = new ArrayList<>();
        Observer<List<IMMessage>> bob = list -> { for (IMMessage m : list) bobGot.add(m.getContent()); };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(bob, true);
        TestUsers.imLogin(u[1]);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(bob, false);
        assertEquals(Arrays.asList("hello there", "Nice to meet you"), bobGot);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(im(u[0]), SessionTypeEnum.P2P, "hi ann"), false);
        TestUsers.imLogin(u[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi ann", screen.adapter.messages.get(2).getContent());
        assertEquals(3, screen.binding.rvMessages.getAdapter().getItemCount());
    }
}
