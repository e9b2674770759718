package app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.invite.InviteListenerGroup;
import config.CallConfig;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @Test
    public void aVideoInviteReachesTheCalleesCallHandlerWhichOpensTheVideoCallScreen() {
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
    }
}
