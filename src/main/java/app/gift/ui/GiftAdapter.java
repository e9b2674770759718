/*
 * Binds each GiftRe to an item_gift cell with its image, price and name. The cell's ll_out
 * container is marked selected when the cell's adapter position equals selectedPosition. The
 * adapter starts with no data.
 */
package app.gift.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.GiftRe;

import app.imageload.ImageLoader;

/**
 * 礼物适配器
 */
public final class GiftAdapter extends BaseQuickAdapter<GiftRe, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no cell is highlighted at first. Changing this value only
     * takes effect on rows that are bound again afterwards.
     */
    public int selectedPosition = -1;

    public GiftAdapter() {
        super(R.layout.item_gift, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, GiftRe item) {
        ImageView imageView = holder.getView(R.id.iv_gift);
        LinearLayout linearLayout = holder.getView(R.id.ll_out);
        ImageLoader.load(imageView, item.image, imageView);
        holder.setText(R.id.tv_diamonds, "" + item.price)
                .setText(R.id.tv_gift, item.name);
        linearLayout.setSelected(selectedPosition == holder.getAdapterPosition());
    }

}
