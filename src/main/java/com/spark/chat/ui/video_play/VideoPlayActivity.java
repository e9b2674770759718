package com.spark.chat.ui.video_play;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;
import com.spark.chat.R;

import java.util.List;

import adapter.VideoPlayAdapter;
import j8.BaseActivity;

/**
 * Plays a user's videos one a page, vertically (extras "list": the videos, "position": the one tapped).
 * The page scrolled to starts playing; each player's back button closes the screen.
 */
public class VideoPlayActivity extends BaseActivity {
    public VideoPlayAdapter adapter;
    public ViewPager2 pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        pager = findViewById(R.id.vp2_video);
        adapter = new VideoPlayAdapter();
        adapter.callback = new PlayerBackHandler(this);
        List<OtherVideoRe> list = (List<OtherVideoRe>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        // a page other than the first starts when it is bound; the first is started once shown
        adapter.pendingPlayPosition = position;
        adapter.setList(list);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                pager.post(() -> play(page));
            }
        });
    }

    public void play(int page) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(page);
        if (holder != null) {
            WooWithBackVideoPlayer player = holder.itemView.findViewById(R.id.wvp_player);
            player.startPlayLogic();
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    public static final class PlayerBackHandler implements VideoPlayAdapter.PlayCallback {
        public final VideoPlayActivity this$0;

        public PlayerBackHandler(VideoPlayActivity activity) {
            this.this$0 = activity;
        }
    }
}
