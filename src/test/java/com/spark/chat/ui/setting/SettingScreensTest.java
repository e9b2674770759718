package com.spark.chat.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;
import com.spark.chat.ui.webview.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.http.request.HttpHelper;
import backend.BackendServer;
import backend.ProfileRoutes;
import backend.TestUsers;
import signin.SignInService;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void myInformationIsRefreshedFromTheBackend() throws Exception {
        String me = TestUsers.register("SA");
        BackendServer.byStringId.get(me).user.addProperty("nickname", "Renamed");
        UserInformationActivity page = Robolectric.setupActivity(UserInformationActivity.class);
        TestUsers.await(() -> page.binding.nameText.getText().length() > 0);
        assertEquals("Renamed", page.binding.nameText.getText().toString());
        assertEquals("Renamed", KeyValueData.getInstance().getLoginUser().nickname);
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        String other = TestUsers.register("SB");
        String me = TestUsers.register("SC");
        BackendServer.byStringId.get(me).blocks.add(other);
        SettingBlocksActivity page = Robolectric.setupActivity(SettingBlocksActivity.class);
        TestUsers.await(() -> page.adapter.getData().size() > 0);
        assertEquals(other, ((BlockUserInfoBeanRe) page.adapter.getItem(0)).userStringId);
        page.adapter.getOnItemChildClickListener().onItemChildClick(page.adapter, page.findViewById(R.id.rv_blocks), 0);
        TestUsers.await(() -> page.adapter.getData().isEmpty());
        assertTrue(page.adapter.getData().isEmpty());
        assertFalse(BackendServer.byStringId.get(me).blocks.contains(other));
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        String me = TestUsers.register("SD");
        ProfileRoutes.systemMessages.put(me, new ArrayList<>(Arrays.asList("Welcome", "Your <a href=\"vip\">VIP</a> ends soon")));
        SystemMsgActivity page = Robolectric.setupActivity(SystemMsgActivity.class);
        TestUsers.await(() -> page.adapter.getData().size() == 2);
        assertEquals("Welcome", page.adapter.getItem(0).getContent());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rv_system_msg).getVisibility());
    }

    @Test
    public void aboutRowOpensThePrivacyPage() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.tv_setting_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.tv_about_privacy).performClick();
        android.content.Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("privacy_policy.html"));
    }

    @Test
    public void aGoogleLinkFromTheLinkButtonShowsOnMyInformationReopened() throws Exception {
        String me = TestUsers.register("SG");
        UserInformationActivity info = Robolectric.setupActivity(UserInformationActivity.class);
        info.findViewById(R.id.tv_user_info_link).performClick();
        ThirdPartyLinkActivity page = Robolectric.buildActivity(ThirdPartyLinkActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        SignInService.signInAs("g-" + me);
        page.findViewById(R.id.tv_link_google).performClick();
        SignInService.signInAs(null);
        TestUsers.await(page::isFinishing);
        assertEquals(page.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        UserInformationActivity reopened = Robolectric.setupActivity(UserInformationActivity.class);
        String unlink = page.getString(R.string.unlink);
        TestUsers.await(() -> unlink.contentEquals(reopened.binding.tvGoogle.getText()));
        assertEquals(unlink, reopened.binding.tvGoogle.getText().toString());
    }

    @Test
    public void myInformationsFacebookLabelLinksTheSignedInAccountThenUnlinksIt() throws Exception {
        String me = TestUsers.register("SH");
        UserInformationActivity info = Robolectric.setupActivity(UserInformationActivity.class);
        TestUsers.await(() -> info.viewModel.bindStatus.getValue() != null);
        SignInService.signInAs("f-" + me);
        info.binding.tvFacebook.performClick();
        SignInService.signInAs(null);
        TestUsers.await(() -> info.getString(R.string.unlink).contentEquals(info.binding.tvFacebook.getText()));
        assertEquals(BackendServer.byStringId.get(me), BackendServer.byThirdPartyId.get("facebook:f-" + me));
        info.binding.tvFacebook.performClick();
        TestUsers.await(() -> info.getString(R.string.link).contentEquals(info.binding.tvFacebook.getText()));
        assertFalse(BackendServer.byThirdPartyId.containsKey("facebook:f-" + me));
        assertEquals(info.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedInfoIsSaved() throws Exception {
        String me = TestUsers.register("SE");
        KeyValueData.getInstance().setLoginUser(new com.google.gson.Gson().fromJson(BackendServer.byStringId.get(me).user,
                com.lannelio.woodata.entities.UserBean.class));
        EditInfoActivity page = Robolectric.setupActivity(EditInfoActivity.class);
        page.binding.phoneInput.setText("Nick");
        page.binding.nameInput.setText("Hello there");
        page.binding.submitText.performClick();
        TestUsers.await(page::isFinishing);
        assertEquals("Nick", BackendServer.byStringId.get(me).user.get("nickname").getAsString());
        assertEquals("Hello there", BackendServer.byStringId.get(me).user.get("sign").getAsString());
        assertEquals("Nick", KeyValueData.getInstance().getLoginUser().nickname);
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        String me = TestUsers.register("SF");
        BackendServer.byStringId.get(me).password = "old1";
        ChangePwdActivity page = Robolectric.setupActivity(ChangePwdActivity.class);
        ((EditText) page.findViewById(R.id.et_old_password)).setText("wrong");
        ((EditText) page.findViewById(R.id.et_new_password)).setText("new2");
        ((EditText) page.findViewById(R.id.et_confirm_password)).setText("new2");
        page.findViewById(R.id.tv_password_submit).performClick();
        TestUsers.await(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old1", BackendServer.byStringId.get(me).password);
        ((EditText) page.findViewById(R.id.et_old_password)).setText("old1");
        page.findViewById(R.id.tv_password_submit).performClick();
        TestUsers.await(page::isFinishing);
        assertNotNull(login(me, "new2"));
        assertEquals(null, login(me, "old1"));
    }

    private LoginRe login(String account, String password) throws InterruptedException {
        HashMap<String, String> body = new HashMap<>();
        body.put("account", BackendServer.byStringId.get(account).user.get("userId").getAsString());
        body.put("password", password);
        AtomicReference<Object> result = new AtomicReference<>();
        HttpHelper.post(BackendServer.LOGIN, body, LoginRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object r) {
                result.set(r);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                result.set(code);
            }
        });
        TestUsers.await(() -> result.get() != null);
        return result.get() instanceof LoginRe ? (LoginRe) result.get() : null;
    }
}
