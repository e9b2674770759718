package com.spark.chat.ui.main;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lannelio.woodata.entities.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import backend.BackendServer;
import backend.TestUsers;

/** The video feed's pages (VideoFragment, its host tab, waits for the chat and call areas). */
@RunWith(RobolectricTestRunner.class)
public class VideoViewModelTest {

    private static void video(int id, String owner) {
        JsonObject v = new JsonObject();
        v.addProperty("videoId", id);
        v.addProperty("videoUrl", "http://127.0.0.1/v" + id + ".mp4");
        v.addProperty("coverUrl", "http://127.0.0.1/c" + id + ".jpg");
        v.addProperty("userStringId", owner);
        BackendServer.tabsVideos().add(v);
    }

    @Test
    public void feedLoadsPageAfterPageOfOtherUsersVideos() throws Exception {
        String poster = TestUsers.register("US");
        BackendServer.tabsVideos().clear();
        for (int i = 1; i <= 16; i++) {
            video(i, poster);
        }
        TestUsers.register("US");
        VideoViewModel model = new VideoViewModel((Application) RuntimeEnvironment.getApplication());
        model.loadData();
        TestUsers.await(() -> model.data.getValue() != null);
        assertEquals(15, model.data.getValue().getResponse().size());
        assertEquals(poster, model.data.getValue().getResponse().get(0).user.userStringId);
        model.loadData();
        TestUsers.await(() -> model.request.pageNum == 3);
        VideoBean last = model.data.getValue().getResponse().get(0);
        assertEquals(16, last.videoId);
    }
}
