package com.spark.chat.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NimStore;
import com.spark.chat.R;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.spark.chat.ui.one_register.OneRegisterActivity;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestUsers;
import signin.SignInService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the 720x1280 screen: controls are touched where they lie
public class LoginFlowTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        TestUsers.closeScreens();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The launcher without a stored session opens the sign-in choices; returns the screen the choice opens. */
    private static <T extends Activity> T fromLauncher(int button, Class<T> screen) {
        return fromLauncher(button, screen, true);
    }

    private static <T extends Activity> T fromLauncher(int button, Class<T> screen, boolean opens) {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginIndexActivity.class.getName(), next.getComponent().getClassName());
        LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity.class, next).setup().get();
        index.findViewById(button).performClick();
        if (!opens) {
            return screen.cast(index);
        }
        return Robolectric.buildActivity(screen, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** Waits until the screen starts the main screen (MainActivity.start). */
    private static void awaitMain(Activity activity) throws InterruptedException {
        awaitNext(activity, MainActivity.class);
    }

    /** Waits until the screen starts the next one, which must be that screen; returns its intent. */
    private static Intent awaitNext(Activity activity, Class<?> screen) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static LoginActivity typeIn(String account, String password) {
        LoginActivity login = fromLauncher(R.id.btn_login_id, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void oneTapRegisterThenTheShownIdAndPasswordSignInReachMainAndIm() throws Exception {
        OneRegisterActivity register = fromLauncher(R.id.btn_one_register, OneRegisterActivity.class);
        TestUsers.tap(register.findViewById(R.id.rb_female));
        TestUsers.drag(register.agePicker, 4); // four heights of three rows down: 25 stops at 18
        TestUsers.tap(register.findViewById(R.id.btn_next));
        awaitMain(register);
        String imId = KeyValueData.getInstance().getLoginUser().imId;
        // the id the own tab's id dialog shows and copies
        String userId = String.valueOf(KeyValueData.getInstance().getLoginUser().userId);
        assertEquals(imId, NimStore.account());
        assertEquals("female", BackendServer.byImId.get(imId).user.get("gender").getAsString());
        assertEquals(18, BackendServer.byImId.get(imId).user.get("age").getAsInt());

        BackendServer.byImId.get(imId).password = "secret";
        KeyValueData.getInstance().loginOut();
        LoginActivity login = typeIn(userId, "secret");
        awaitMain(login);
        assertEquals(imId, NimStore.account());
        assertEquals(1, BaseLoginViewModel.lastLoginType);
        assertEquals(userId, KeyValueData.getInstance().getDefaultLoginAccount());
        assertEquals(BackendServer.byImId.get(imId).token, KeyValueData.getInstance().getLoginToken());

        // The stored session signs in again from the launcher, straight to the main screen.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        awaitMain(welcome);
    }

    @Test
    public void wrongPasswordShowsTheBackendMessageAndEmptyFieldIsRefused() throws Exception {
        KeyValueData.getInstance().setDefaultLoginAccount("");
        KeyValueData.getInstance().setDefaultLoginPassword("");
        LoginActivity login = typeIn("u1", "");
        assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** A first third-party sign-in makes an incomplete account (no IM login); once complete, the next one logs in to IM. */
    private static void thirdPartySignIn(int button) throws Exception {
        SignInService.signInAs("tester-" + button);
        KeyValueData.getInstance().loginOut();
        LoginIndexActivity index = fromLauncher(button, LoginIndexActivity.class, false);
        awaitNext(index, CompleteUserInfoActivity.class);
        BackendServer.Account account = BackendServer.byToken.get(KeyValueData.getInstance().getLoginToken());
        account.user.addProperty("gender", "male");

        index = fromLauncher(button, LoginIndexActivity.class, false);
        awaitMain(index);
        assertEquals(account.user.get("imId").getAsString(), NimStore.account());
        assertEquals(account.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(2, BaseLoginViewModel.lastLoginType);
    }

    @Test
    public void facebookSignInReachesMainAndIm() throws Exception {
        thirdPartySignIn(R.id.btn_facebook);
    }

    @Test
    public void googleSignInReachesMainAndIm() throws Exception {
        thirdPartySignIn(R.id.btn_google);
    }

    @Test
    public void pickedAgeReachesTheRegisterRequest() throws Exception {
        OneRegisterActivity register = fromLauncher(R.id.btn_one_register, OneRegisterActivity.class);
        TestUsers.drag(register.agePicker, -2); // two heights (six rows) up: 25 to 31
        TestUsers.tap(register.findViewById(R.id.btn_next));
        awaitMain(register);
        assertEquals(31, BackendServer.byImId.get(KeyValueData.getInstance().getLoginUser().imId).user.get("age").getAsInt());
    }

    /** A new Facebook account sets its avatar: the picked picture is uploaded, becomes its icon, and the IM login follows. */
    @Test
    public void pickedAvatarIsUploadedAndBecomesTheUsersIcon() throws Exception {
        SignInService.signInAs("avatar-tester");
        KeyValueData.getInstance().loginOut();
        LoginIndexActivity index = fromLauncher(R.id.btn_facebook, LoginIndexActivity.class, false);
        awaitNext(index, CompleteUserInfoActivity.class);
        LoginRe loginRe = index.viewModel.loginResult.getValue();
        Intent intent = new Intent(index, SetAvatarActivity.class).putExtra(SetAvatarActivity.EXTRA_LOGIN_RE, loginRe);
        SetAvatarActivity avatar = uploadPicture(Robolectric.buildActivity(SetAvatarActivity.class, intent).setup().get());

        awaitMain(avatar);
        String icon = BackendServer.byImId.get(loginRe.user.imId).user.get("icon").getAsString();
        assertArrayEquals(new byte[] {1, 2, 3}, BackendServer.files.get(new URL(icon).getPath()));
        assertEquals(loginRe.user.imId, NimStore.account());
    }

    /** The icon tapped (again while the picker's double-tap guard holds it back), a picture picked and the upload button tapped. */
    private static SetAvatarActivity uploadPicture(SetAvatarActivity avatar) throws Exception {
        await(() -> avatar.findViewById(R.id.iv_icon).performClick() && shadowOf(avatar).peekNextStartedActivity() != null);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        avatar.findViewById(R.id.btn_upload).performClick();
        return avatar;
    }

    /** The IM login after the upload is refused (its token has expired): the loading ends with a tip, no main screen. */
    @Test
    public void aRefusedImLoginAfterTheAvatarUploadEndsTheLoadingWithATip() throws Exception {
        SignInService.signInAs("expired-tester");
        KeyValueData.getInstance().loginOut();
        LoginIndexActivity index = fromLauncher(R.id.btn_facebook, LoginIndexActivity.class, false);
        awaitNext(index, CompleteUserInfoActivity.class);
        LoginRe loginRe = index.viewModel.loginResult.getValue();
        loginRe.imAccessToken = "expired";
        Intent intent = new Intent(index, SetAvatarActivity.class).putExtra(SetAvatarActivity.EXTRA_LOGIN_RE, loginRe);
        SetAvatarActivity avatar = uploadPicture(Robolectric.buildActivity(SetAvatarActivity.class, intent).setup().get());

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(avatar.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(avatar.loadingDialog.isAdded());
        assertNull(shadowOf(avatar).getNextStartedActivity());
    }

    /** A new Google account is sent to pick gender and age; the backend keeps them, and its next sign-in logs in to IM. */
    @Test
    public void newAccountCompletesItsInfoThenSignsInToIm() throws Exception {
        SignInService.signInAs("info-tester");
        KeyValueData.getInstance().loginOut();
        LoginIndexActivity index = fromLauncher(R.id.btn_google, LoginIndexActivity.class, false);
        Intent intent = awaitNext(index, CompleteUserInfoActivity.class);
        LoginRe loginRe = (LoginRe) intent.getSerializableExtra("loginRe");
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class, intent).setup().get();

        TestUsers.tap(info.findViewById(R.id.rb_female));
        TestUsers.drag(info.findViewById(R.id.wheel_view), -5 / 3f); // five of its three rows up: 25 to 30
        TestUsers.tap(info.findViewById(R.id.btn_submit));
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(SetAvatarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = BackendServer.byImId.get(loginRe.user.imId).user;
        assertEquals("female", user.get("gender").getAsString());
        assertEquals(30, user.get("age").getAsInt());
        assertNotEquals(loginRe.user.imId, NimStore.account());

        awaitMain(fromLauncher(R.id.btn_google, LoginIndexActivity.class, false));
        assertEquals(loginRe.user.imId, NimStore.account());
    }
}
