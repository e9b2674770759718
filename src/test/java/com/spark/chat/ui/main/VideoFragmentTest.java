package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void sayHiLikesAVideoAndDislikeRemovesItFromTheFeed() throws Exception {
        String poster = TestUsers.register("VF");
        BackendServer.tabsVideos().clear();
        for (int id = 1; id <= 2; id++) {
            JsonObject v = new JsonObject();
            v.addProperty("videoId", id);
            v.addProperty("videoUrl", "http://127.0.0.1/v" + id + ".mp4");
            v.addProperty("userStringId", poster);
            BackendServer.tabsVideos().add(v);
        }
        TestUsers.register("VF");
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        VideoFragment page = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TestUsers.await(() -> page.adapter.getData().size() == 2);
        TextView gender = page.binding.viewPager.findViewById(R.id.tv_gender);
        assertNotNull(gender.getCompoundDrawables()[0]);
        page.onItemChildClick(page.adapter, host.findViewById(R.id.iv_hand), 0);
        TestUsers.await(() -> page.adapter.getData().get(0).user.hi);
        assertTrue(page.adapter.getData().get(0).user.hi);

        View more = page.binding.viewPager.findViewById(R.id.iv_more);
        more.performClick();
        View panel = page.binding.viewPager.findViewById(R.id.rl_report);
        assertEquals(View.VISIBLE, panel.getVisibility());
        page.binding.viewPager.findViewById(R.id.iv_no_interested).performClick();
        TestUsers.awaitFrames(() -> page.adapter.getData().size() == 1); // the row goes 200 ms after the answer
        assertEquals(2, page.adapter.getData().get(0).videoId);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
