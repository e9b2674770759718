package com.spark.chat.ui.video_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void tappedVideoPlaysAndBackCloses() throws Exception {
        ArrayList<OtherVideoRe> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OtherVideoRe v = new OtherVideoRe();
            v.videoUrl = "http://127.0.0.1/v" + i + ".mp4";
            list.add(v);
        }
        Intent intent = new Intent().putExtra("list", list).putExtra("position", 1);
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().visible();
        VideoPlayActivity screen = c.get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        WooWithBackVideoPlayer player = (WooWithBackVideoPlayer) ((androidx.recyclerview.widget.RecyclerView) screen.pager.getChildAt(0))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wvp_player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        player.getBackButton().performClick();
        assertTrue(screen.isFinishing());
    }
}
