package com.spark.chat.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.netease.nimlib.sdk.NimStore;
import com.spark.chat.R;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.one_register.OneRegisterActivity;
import com.spark.chat.ui.rate.RateActivity;
import com.spark.chat.ui.report.ReportActivity;
import com.spark.chat.ui.vip.DiamondActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.call.SwCallHelper;
import backend.BackendServer;
import backend.ProfileRoutes;
import backend.TestUsers;
import report.ReportImagePicker;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the 720x1280 screen: controls are touched where they lie
public class ItInfoActivityTest {

    @After // the main screen a test signed in to leaves with its listeners (a token error's log-out) and heartbeats
    public void closeScreens() {
        TestUsers.closeScreens();
    }

    private ItInfoActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItInfoActivity.class).putExtra("userStringId", id);
        ItInfoActivity page = Robolectric.buildActivity(ItInfoActivity.class, intent).setup().get();
        TestUsers.await(() -> page.user != null && page.scoreTagAdapter.getData().size() > 0);
        return page;
    }

    @Test
    public void profileShowsTheBackendsUserPhotosScoreAndPrices() throws Exception {
        String other = TestUsers.register("PA");
        JsonObject photo = new JsonObject();
        photo.addProperty("imageUrl", "http://127.0.0.1/p.jpg");
        photo.addProperty("thumbUrl", "http://127.0.0.1/t.jpg");
        JsonArray list = new JsonArray();
        list.add(photo);
        ProfileRoutes.photos.put(other, list);
        TestUsers.register("PB");
        JsonObject rating = new JsonObject();
        rating.addProperty("score", 4);
        rating.add("tagIds", new JsonArray());
        rating.getAsJsonArray("tagIds").add(1);
        ProfileRoutes.ratings.put(other, new java.util.ArrayList<>(Collections.singletonList(rating)));
        ItInfoActivity page = open(other);
        String price = String.valueOf(BackendServer.CALL_PRICE);
        TestUsers.await(() -> page.photosAdapter.getData().size() == 1 && price.equals(page.binding.videoCallCost.getText().toString()));
        assertEquals(BackendServer.byStringId.get(other).user.get("nickname").getAsString(), page.binding.nameText.getText().toString());
        assertEquals(1, page.photosAdapter.getData().size());
        assertEquals(View.VISIBLE, page.binding.imagesContainer.getVisibility());
        assertEquals("4.0", page.binding.scoreText.getText().toString());
        UserScoreRe.TagsBean tag = (UserScoreRe.TagsBean) page.scoreTagAdapter.getItem(0);
        assertEquals(ProfileRoutes.TAGS[1] + 1, tag.name + tag.num);
        assertEquals(price, page.binding.videoCallCost.getText().toString());
    }

    private static View latestPopup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null ? popup.getContentView() : null;
    }

    /** Waits for the start of that screen (other starts left aside). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestUsers.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                next[0] = i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()) ? i : next[0];
            }
            return next[0] != null;
        });
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void videoCallButtonAsksForARechargeThenStartsACallAfterSignIn() throws Exception {
        String other = TestUsers.register("PV");
        LoginIndexActivity index = Robolectric.setupActivity(LoginIndexActivity.class);
        index.findViewById(R.id.btn_one_register).performClick();
        OneRegisterActivity register = Robolectric.buildActivity(OneRegisterActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.btn_next).performClick();
        TestUsers.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MainActivity.class, shadowOf(register).getNextStartedActivity()).setup();
        ItInfoActivity profile = open(other);
        TestUsers.tap(profile.binding.videoCallButton); // no diamonds yet: the recharge popup asks
        View[] popup = new View[1];
        TestUsers.await(() -> (popup[0] = latestPopup()) != null && popup[0].findViewById(R.id.tv_confirm) != null);
        assertEquals(profile.getString(R.string.diamond_back_title), ((TextView) popup[0].findViewById(R.id.tv_title)).getText().toString());
        TestUsers.tap(popup[0].findViewById(R.id.tv_confirm));
        started(DiamondActivity.class);
        BackendServer.byImId.get(NimStore.account()).diamonds = 1000;
        TestUsers.tap(profile.binding.videoCallButton);
        Intent call = started(RtcVideoCallActivity.class);
        SwCallHelper.Holder.instance.ready = true;
        assertEquals(other, ((UserBean) call.getSerializableExtra("call_user_bean")).userStringId);
    }

    @Test
    public void followAndBlockFromTheProfile() throws Exception {
        String other = TestUsers.register("PC");
        String me = TestUsers.register("PD");
        ItInfoActivity page = open(other);
        page.binding.followButton.performClick();
        TestUsers.await(() -> page.user.followed);
        assertTrue(BackendServer.byStringId.get(me).follows.contains(other));
        assertEquals(page.getString(R.string.it_info_unfollow), page.binding.followButton.getText().toString());
        page.binding.followButton.performClick();
        TestUsers.await(() -> !page.user.followed);
        assertFalse(BackendServer.byStringId.get(me).follows.contains(other));
        page.binding.blockButton.performClick();
        TestUsers.await(() -> BackendServer.byStringId.get(me).blocks.contains(other));
        assertTrue(BackendServer.byStringId.get(me).blocks.contains(other));
    }

    @Test
    public void reportWithAPickedScreenshotIsUploaded() throws Exception {
        String other = TestUsers.register("PE");
        TestUsers.register("PF");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("userStringId", other);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        new ReportImagePicker(report).onResult(Collections.singletonList(media));
        int before = ProfileRoutes.reports.size();
        report.findViewById(R.id.tv_report_submit).performClick();
        assertEquals(report.getString(R.string.report_choose_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ProfileRoutes.reports.size());
        report.reasonAdapter.getOnItemClickListener().onItemClick(report.reasonAdapter, report.binding.clearIcon, 1);
        report.findViewById(R.id.tv_report_submit).performClick();
        TestUsers.await(report::isFinishing);
        JsonObject sent = ProfileRoutes.reports.get(ProfileRoutes.reports.size() - 1);
        assertEquals(other, sent.get("userStringId").getAsString());
        assertEquals(report.getString(R.string.report_reason_fraud), sent.get("reason").getAsString());
        String image = sent.get("image").getAsString();
        assertEquals(3, BackendServer.files.get(image.substring(image.indexOf("/files/"))).length);
    }

    @Test
    public void ratingTakesAtMostThreeTagsAndIsKept() throws Exception {
        String other = TestUsers.register("PG");
        TestUsers.register("PH");
        UserBean user = new UserBean();
        user.userStringId = other;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class).putExtra("user", user);
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, intent).setup().get();
        TestUsers.await(() -> rate.tagAdapter.getData().size() > 0);
        for (int i = 0; i < 4; i++) {
            rate.toggleTag(i);
        }
        assertEquals(rate.getString(R.string.choose_three), ShadowToast.getTextOfLatestToast());
        rate.binding.ratingBar.setRating(5);
        rate.submit();
        TestUsers.await(rate::isFinishing);
        assertEquals(3, ProfileRoutes.ratings.get(other).get(0).getAsJsonArray("tagIds").size());
    }
}
