/*
 * Draws one indicator dot per List item without reading the item. The ll_point of the row whose
 * adapter position equals selectedPosition is highlighted, and since that field defaults to 0, the
 * first dot starts selected.
 */
package app.gift.ui;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;

import java.util.List;

public final class GiftIndicatorAdapter extends BaseQuickAdapter<List, BaseViewHolder> {

    public int selectedPosition;

    public GiftIndicatorAdapter() {
        super(R.layout.item_gift_indicator, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, List item) {
        ((LinearLayout) holder.getView(R.id.ll_point)).setSelected(holder.getAdapterPosition() == selectedPosition);
    }
}
