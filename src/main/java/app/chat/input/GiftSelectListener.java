package app.chat.input;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.GiftRe;

import adapter.listener.ItemChildClickListener;
import app.gift.ui.GiftAdapter;

import java.util.Map;

/**
 * Keeps one selected gift across all gift pages by clearing every adapter before marking the
 * tapped one.
 */
public final class GiftSelectListener implements ItemChildClickListener {
    public final Map<Integer, GiftAdapter> map;
    public final GiftPanel panel;

    public GiftSelectListener(GiftPanel panel, Map<Integer, GiftAdapter> map) {
        this.panel = panel;
        this.map = map;
    }


    @Override
    public final void onPositionChanged(BaseQuickAdapter baseQuickAdapter, int position) {
        for (Map.Entry<Integer, GiftAdapter> entry : map.entrySet()) {
            // -1 means no selection; each adapter is redrawn, including the one about to be
            // selected.
            entry.getValue().selectedPosition = -1;
            entry.getValue().notifyDataSetChanged();
        }
        GiftAdapter adapter = (GiftAdapter) baseQuickAdapter;
        adapter.selectedPosition = position;
        baseQuickAdapter.notifyDataSetChanged();
        // The cast requires gift adapter items to be GiftRe.
        panel.selectedGift = adapter.getItem(position);
    }
}
