package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prevalent.PrevalentFragment;
import app.util.helper.HeartbeatManager;
import backend.BackendServer;
import backend.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Signs a new user of that country in (saved as the login user) and opens MainActivity.start's screen. */
    static MainActivity open(String country) throws Exception {
        String id = TestUsers.register(country);
        UserBean me = new UserBean();
        me.userStringId = id;
        me.nickname = BackendServer.byStringId.get(id).user.get("nickname").getAsString();
        me.country = country;
        KeyValueData.getInstance().setLoginUser(me);
        j8.BaseActivity host = Robolectric.setupActivity(j8.BaseActivity.class);
        MainActivity.start(host);
        Intent start = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    private static <T> T page(MainActivity main, int position, Class<T> type) {
        return type.cast(((adapter.FragmentStateListAdapter) main.binding.viewPager.getAdapter()).getItem(position));
    }

    private static Object shown(MainActivity main) {
        return page(main, main.binding.viewPager.getCurrentItem(), androidx.fragment.app.Fragment.class);
    }

    @After
    public void stopHeartbeats() {
        if (HeartbeatManager.HeartbeatHolder.instance.executor != null) {
            HeartbeatManager.HeartbeatHolder.instance.executor.shutdownNow();
        }
        BackendServer.byStringId.values().forEach(a -> a.user.addProperty("online", false));
        TestUsers.closeScreens();
    }

    @Test
    public void startOpensTheTabsWithThePopularPageShowingTheBackendsUsersOfMyCountry() throws Exception {
        String first = TestUsers.register("MA");
        MainActivity main = open("MA");
        assertEquals(4, main.binding.bottomNav.getMenu().size());
        IndexFragment index = page(main, 0, IndexFragment.class);
        PrevalentFragment popular = (PrevalentFragment) index.getChildFragmentManager().getFragments().get(0);
        TestUsers.await(() -> popular.userAdapter.getData().size() > 0 && "MA".equals(((UserBean) popular.userAdapter.getItem(0)).country));
        assertEquals(first, ((UserBean) popular.userAdapter.getItem(0)).userStringId); // not VIP: my country is preselected
    }

    @Test
    public void bottomTabsSwitchToNearbyMessageBoxAndOwnTab() throws Exception {
        MainActivity main = open("MB");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_video);
        assertTrue(shown(main) instanceof NearbyFragment);
        main.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
        assertTrue(shown(main) instanceof MsgBoxFragment);
        main.binding.bottomNav.setSelectedItemId(R.id.menu_own);
        OwnFragment own = (OwnFragment) shown(main);
        assertTrue(own.getView().isShown());
        assertEquals(KeyValueData.getInstance().getLoginUser().nickname, own.binding.tvName.getText().toString());
    }

    @Test
    public void retentionPopupsGoChatOpensTheOnlineUsersProfile() throws Exception {
        String other = TestUsers.register("ME");
        MainActivity main = open("ME");
        BackendServer.byStringId.values().forEach(a -> a.user.addProperty("online", a.user.get("userStringId").getAsString().equals(other)));
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        TestUsers.await(() -> main.retentionRsp != null);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_goChat).performClick();
        Intent profile = next();
        assertEquals(com.spark.chat.ui.userinfo.ItInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, profile.getStringExtra("userStringId"));
    }

    /** Runs the screen's delayed steps and returns the screen it starts next. */
    private static Intent next() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent last = null;
        for (Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i.getComponent() != null ? i : last; // the permission requests left aside
        }
        return last;
    }

    private static void assertBackAtLogin(String account) {
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KICK_OUT", false));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(account, screen.accountEdit.getText().toString());
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void logOutFromTheSettingsPopupReturnsToLoginKeepingTheAccount() throws Exception {
        MainActivity main = open("MC");
        KeyValueData.getInstance().setDefaultLoginAccount("kept");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_own);
        ((OwnFragment) shown(main)).binding.llSettings.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        assertBackAtLogin("kept");
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void tokenErrorOnARequestAndImKickOutReturnToLogin() throws Exception {
        MainActivity main = open("MD");
        KeyValueData.getInstance().setDefaultLoginAccount("kept");
        BackendServer.byToken.remove(KeyValueData.getInstance().getLoginToken()); // signed out on the server
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        TestUsers.await(() -> KeyValueData.getInstance().getLoginToken().isEmpty());
        assertBackAtLogin("kept");

        main = open("MD");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
        NIMClient.getService(AuthService.class).login(new LoginInfo("nobody", "wrong", null, 0));
        assertBackAtLogin("kept");
    }
}
