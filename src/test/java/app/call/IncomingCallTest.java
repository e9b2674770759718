package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.spark.chat.ui.main.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.call.invite.InviteListenerGroup;
import backend.BackendServer;
import backend.TestUsers;
import config.CallConfig;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String me;

    private static BackendServer.Account account(String id) {
        return BackendServer.byStringId.get(id);
    }

    /** Signs in on the login screen and opens the main screen it leads to; returns it. */
    private ActivityController<MainActivity> signIn(String country) throws Exception {
        Intent main = TestUsers.signInById(country);
        me = com.lannelio.woodata.local.KeyValueData.getInstance().getLoginUser().userStringId;
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** The peer's device sends me a custom message (text when attachment is null); then mine is online again. */
    private void peerSends(String peer, CustomNERTCMsgAttachment attachment) {
        TestUsers.imLogin(peer);
        String to = account(me).user.get("imId").getAsString();
        NIMClient.getService(MsgService.class).sendMessage(attachment == null ? MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, "hi")
                : MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, attachment), false);
        TestUsers.imLogin(me);
    }

    /** The next screen started (permission requests left aside). */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        TestUsers.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Before // also a screen another test class left open (a strategy screen holds call messages back)
    @After
    public void closeScreens() {
        TestUsers.closeScreens();
    }

    @Test
    public void aCallMessageWithAVideoOpensTheStrategyScreenWithTheCaller() throws Exception {
        String peer = TestUsers.register("IA");
        signIn("IAm");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomNERTCMsgAttachment call = new CustomNERTCMsgAttachment();
        call.callType = 2;
        call.duration = 30;
        call.videoUrl = BackendServer.start() + "/files/strategy.mp4";
        peerSends(peer, call);
        Intent strategy = started();
        assertEquals(VideoStrategyActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals(peer, ((UserBean) strategy.getSerializableExtra("intent_key_user")).userStringId);
    }

    @Test
    public void theAudioCallMessageOpensTheCalleeScreenWithTheCallersNameRefuseClosesItAndTheNextClosesWhenItsTimeIsUp() throws Exception {
        String peer = TestUsers.register("IB");
        signIn("IBm");
        CustomNERTCMsgAttachment call = new CustomNERTCMsgAttachment();
        call.callType = 1;
        call.duration = 30;
        peerSends(peer, call);
        RtcAudioCallActivity screen = Robolectric.buildActivity(RtcAudioCallActivity.class, started()).setup().get();
        TestUsers.await(() -> screen.callUser != null);
        assertEquals(account(peer).user.get("nickname").getAsString(), screen.binding.nicknameView.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.incomingPanel.getVisibility());
        TestUsers.tap(screen.binding.refuseButton);
        assertTrue(screen.isFinishing());

        call.callType = 2; // a video one, 3 s to answer, is left alone
        call.duration = 3;
        peerSends(peer, call);
        RtcVideoCallActivity video = Robolectric.buildActivity(RtcVideoCallActivity.class, started()).setup().get();
        assertFalse(video.isFinishing());
        TestUsers.await(video::isFinishing);
        assertTrue(video.isFinishing());
    }

    @Test
    public void messagesOfTwoSendersInTheBackgroundGiveTwoNotificationsOneWithoutAnAvatar() throws Exception {
        String withAvatar = TestUsers.register("IC");
        String without = TestUsers.register("IC");
        BackendServer.files.put("/files/avatar.png", new byte[]{1, 2, 3});
        account(withAvatar).user.addProperty("smallIcon", BackendServer.start() + "/files/avatar.png");
        signIn("ICm").pause().stop(); // the app goes to the background
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String sender : new String[]{withAvatar, without}) {
            peerSends(sender, null);
            String nickname = account(sender).user.get("nickname").getAsString();
            TestUsers.await(() -> shadowOf(notifications).size() > 0
                    && nickname.equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
            assertEquals(nickname, shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        }
    }

    @Test
    public void aVideoInviteReachesTheCalleesCallHandlerWhichOpensTheVideoCallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NimStore.registerAccount("ann", "t1");
        NimStore.registerAccount("bob", "t2");
        NIMClient.getService(AuthService.class).login(new LoginInfo("ann", "t1", null, 0));
        SwCallHelper caller = SwCallHelper.Holder.instance;
        caller.app = app;
        caller.callConfig = new CallConfig();
        caller.callListener = new InviteListenerGroup();
        // the invitee first, the caller's own account fourth, as the call screens pass them
        caller.createCallChannel(ChannelType.VIDEO, "bob", "1", "ann", "sw1", "0", null);
        NIMClient.getService(AuthService.class).logout();

        // bob's device has its own helper, idle
        caller.resetState();
        SwCallHelper callee = caller;
        callee.callListener = new InviteListenerGroup();
        callee.addCallListener(IncomingCallHandler.Holder.INSTANCE);
        IncomingCallHandler.Holder.INSTANCE.application = app;
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(callee.imEventObserver, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo("bob", "t2", null, 0));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RtcVideoCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sw1", started.getStringExtra("rtc_channel_name"));
        assertEquals("ann", started.getStringExtra("invent_fromAccountId"));
        assertEquals(1, callee.callState);
        // on a device the call screens' CLEAR_TASK clears a task of their own, not the main screen's
        PackageManager pm = app.getPackageManager();
        assertNotEquals(pm.getActivityInfo(new ComponentName(app, MainActivity.class), 0).taskAffinity,
                pm.getActivityInfo(started.getComponent(), 0).taskAffinity);
    }
}
