package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.setting.SettingActivity;
import com.spark.chat.ui.setting.UserInformationActivity;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.prevalent.PrevalentFragment;
import app.ui.binding.MsgBoxBinding;
import backend.BackendServer;
import backend.ProfileRoutes;
import backend.TestUsers;
import msglist.MsgListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The last screen open() made, to pause and resume it as the system does. */
    private static ActivityController<MainActivity> screen;

    /** Signs a new user of that country in (saved as the login user) and opens MainActivity.start's screen. */
    static MainActivity open(String country) throws Exception {
        return open(TestUsers.register(country), country);
    }

    /** The same, signed in as that user (its session stored). */
    static MainActivity open(String id, String country) throws Exception {
        KeyValueData.getInstance().setLoginToken(BackendServer.byStringId.get(id).token);
        UserBean me = new UserBean();
        me.userStringId = id;
        me.nickname = BackendServer.byStringId.get(id).user.get("nickname").getAsString();
        me.country = country;
        KeyValueData.getInstance().setLoginUser(me);
        j8.BaseActivity host = Robolectric.setupActivity(j8.BaseActivity.class);
        MainActivity.start(host);
        Intent start = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(MainActivity.class, start).setup();
        return screen.get();
    }

    private static <T> T page(MainActivity main, int position, Class<T> type) {
        return type.cast(((adapter.FragmentStateListAdapter) main.binding.viewPager.getAdapter()).getItem(position));
    }

    private static Object shown(MainActivity main) {
        return page(main, main.binding.viewPager.getCurrentItem(), androidx.fragment.app.Fragment.class);
    }

    @After
    public void stopHeartbeats() {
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

    @Test
    public void theOwnTabShowsTheVisitorCountAndAvatarsAfterTwoVisits() throws Exception {
        String me = TestUsers.register("MG");
        for (int i = 0; i < 2; i++) {
            TestUsers.register("MG"); // a visitor signs in and opens my profile
            ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, new Intent().putExtra("userStringId", me)).setup().get();
            TestUsers.await(() -> profile.user != null);
        }
        MainActivity main = open(me, "MG");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_own);
        OwnFragment own = (OwnFragment) shown(main);
        TestUsers.await(() -> own.binding.tvVisitorNum.getVisibility() == View.VISIBLE);
        assertEquals("2", own.binding.tvVisitorNum.getText().toString());
        assertEquals(View.VISIBLE, own.binding.ivVisitorHeader2.getVisibility());
        assertEquals(View.GONE, own.binding.ivVisitorHeader3.getVisibility());
    }

    @Test
    public void anAvatarUploadedFromTheSettingsShowsOnTheOwnTab() throws Exception {
        MainActivity main = open("MH");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_own);
        OwnFragment own = (OwnFragment) shown(main);
        own.binding.llSettings.performClick();
        screen.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.tv_setting_user_info).performClick();
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class, next()).setup().get();
        info.binding.iconView.performClick();
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        TestUsers.await(() -> info.viewModel.iconResult.getValue() != null);
        info.finish();
        settings.finish();
        screen.resume();
        ImageView avatar = own.binding.ivAvatar;
        TestUsers.await(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() > 1);
        assertTrue(avatar.getDrawable().getIntrinsicWidth() > 1); // the placeholder is one pixel wide
    }

    @Test
    public void theMessageBoxShowsHowManySystemMessagesAreUnread() throws Exception {
        String me = TestUsers.register("MI");
        ProfileRoutes.systemMessages.put(me, new ArrayList<>(Arrays.asList("Welcome", "Your VIP ends soon")));
        MainActivity main = open(me, "MI");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
        TextView unread = ((MsgBoxBinding) ((MsgBoxFragment) shown(main)).binding).unreadText;
        TestUsers.await(() -> "2".equals(unread.getText().toString()));
        assertEquals("2", unread.getText().toString());
    }

    @Test
    public void readingAChatTakesItsCountOffTheBadge() throws Exception {
        String peer = TestUsers.register("MJ");
        String me = TestUsers.register("MJ");
        TestUsers.imLogin(peer);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(im(me), SessionTypeEnum.P2P, "hi"), false);
        TestUsers.imLogin(me);
        MainActivity main = open(me, "MJ");
        main.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
        TextView badge = (TextView) main.unreadBadge.second;
        TestUsers.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        MsgListFragment box = ((MsgBoxFragment) shown(main)).msgListFragment;
        box.adapter.getOnItemClickListener().onItemClick(box.adapter, null, 0); // the row tapped: its chat opens
        ShadowChoreographer.setPaused(true); // the chat's animations loop forever: frames run only as the clock moves
        Robolectric.buildActivity(P2PMessageActivity.class, next()).setup();
        TestUsers.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // a frame, so no layout pass holds the answers back
            return badge.getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static String im(String id) {
        return BackendServer.byStringId.get(id).user.get("imId").getAsString();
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
