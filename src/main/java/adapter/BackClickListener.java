/*
 * Forwards a back-button tap from a VideoPlayAdapter row to the outer object of the adapter's
 * PlayCallback, which must be a PlayerBackHandler, and ignores the tap while no callback is set.
 */
package adapter;

import android.view.View;

import com.spark.chat.ui.video_play.VideoPlayActivity.PlayerBackHandler;

public final class BackClickListener implements View.OnClickListener {
    public final VideoPlayAdapter adapter;

    public BackClickListener(VideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        VideoPlayAdapter.PlayCallback callback = adapter.callback;
        if (callback != null) {
            ((PlayerBackHandler) callback).this$0.onBackClick(v);
        }
    }
}
