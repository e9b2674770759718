/*
 * A click listener that holds an adapter, an item, a view holder and an extra object, and picks
 * its action by the kind code a. Kind 0 does nothing here. Any other kind treats them as a video
 * list's adapter, a video item, a row holder and a user card binding, then opens the report screen
 * for that video's user and hides the card's report panel.
 */
package com.luck.picture.lib.adapter;

import app.ui.binding.UserCardBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.spark.chat.ui.main.VideoFragment;
import com.spark.chat.ui.report.ReportActivity;
import com.lannelio.woodata.entities.VideoBean;

import adapter.VideoAdapter;

public final class b_2 implements View.OnClickListener {

    // Selects which click action runs on the captured values.
    public final int a;
    public final RecyclerView.Adapter b;
    public final Object c;
    public final RecyclerView.ViewHolder d;
    public final Object e;

    public b_2(RecyclerView.Adapter gridAdapter, Object data, RecyclerView.ViewHolder holder, Object extra, int kind) {
        this.a = kind;
        this.b = gridAdapter;
        this.c = data;
        this.d = holder;
        this.e = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0:
                // library-internal click of the picture grid (synthetic accessor, no public API)
                break;
            default: {
                VideoAdapter adapter = (VideoAdapter) b;
                VideoBean item = (VideoBean) c;
                BaseViewHolder helper = (BaseViewHolder) d;
                UserCardBinding binding = (UserCardBinding) e;
                // The report opens only when the adapter's actionListener is set; it is cast to
                // VideoListActionHandler, whose owner supplies the Context for the Intent.
                VideoFragment.VideoListActionHandler handler = (VideoFragment.VideoListActionHandler) adapter.actionListener;
                if (handler != null) {
                    helper.getAdapterPosition();
                    Context context = handler.owner.getContext();
                    String userStringId = item.user.userStringId;
                    // The report screen receives the user's string id and a fixed position value
                    // of 3.
                    Integer from = 3;
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("userStringId", userStringId);
                    intent.putExtra("position", from);
                    context.startActivity(intent);
                    // The panel is hidden only after the report activity is started, reversing
                    // what kind 4 of a_2 in this package shows.
                    binding.reportPanel.container.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
