/*
 * One BaseQuickAdapter class serves three kinds of list, chosen once by the viewType passed at
 * construction. The constructor picks the row layout from viewType, and convert uses the same
 * value to cast each item and fill its row. The rows are level-table rows, gift rows with icon,
 * price, name and count, or chat action rows with icon and title. Item ids are simply adapter
 * positions.
 */
package app.setting.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.spark.chat.databinding.ItemItGiftBinding;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.databinding.WooImActionsItemBinding;
import com.lannelio.woodata.entities.response.LevelTableRsp;
import com.lannelio.woodata.entities.response.UserGiftBean;
import app.imageload.ImageLoader;

// viewType 0: level table, 1: gifts, anything else: chat actions
public final class MultiTypeAdapter extends BaseQuickAdapter{

    public final int viewType;

    public MultiTypeAdapter(int viewType) {
        // Layout choice: 1 gives item_it_gift, 2 gives woo_im_actions_item, and every other value,
        // 0 included, gives item_rv_level. For example, viewType 2 pairs the actions layout with
        // convertActionTab through the default branch.
        super(viewType == 1
                ? R.layout.item_it_gift
                : viewType == 2
                ? R.layout.woo_im_actions_item
                : R.layout.item_rv_level, null);
        this.viewType = viewType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        // Items must match the viewType: LevelTableRsp for 0, UserGiftBean for 1 and BaseAction
        // otherwise, or the cast throws.
        switch (viewType) {
            case 0:
                convertLevelTab(holder, (LevelTableRsp) item);
                break;

            case 1:
                convertGiftTab(holder, (UserGiftBean) item);
                break;

            default:
                convertActionTab(holder, (BaseAction) item);
                break;
        }
    }

    private void convertLevelTab(@NonNull BaseViewHolder holder, LevelTableRsp item) {
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvLevelNum = holder.getView(R.id.tv_LevelNum);
        // The position is found from the item in the data list, not from the holder. The row at 0
        // acts as a header.
        int pos = getItemPosition(item);
        // The header row shows fixed column titles from resources in black 16sp over the
        // bg_level_top background, so the item's own values are not displayed.
        if (pos == 0) {
            tvLevel.setTextColor(Color.BLACK);
            tvLevel.setTextSize(16);

            tvLevelNum.setTextColor(Color.BLACK);
            tvLevelNum.setTextSize(16);

            tvLevel.setText(getContext().getResources().getString(R.string.level));
            tvLevelNum.setText(getContext().getResources().getString(R.string.QuantityConsumed));

            holder.itemView.setBackgroundResource(R.drawable.bg_level_top);


        } else {
            // Body rows use grey 14sp and a transparent background, which also clears the header
            // styling if a reused header view is bound here.
            tvLevel.setTextColor(getContext().getResources().getColor(R.color.color_878787));
            tvLevel.setTextSize(14);

            tvLevelNum.setTextColor(getContext().getResources().getColor(R.color.color_878787));
            tvLevelNum.setTextSize(14);

            // For example, level 3 with levelBottom 500 shows the levelQ text followed by 3, and
            // 500 in the second column.
            tvLevel.setText(getContext().getResources().getString(R.string.levelQ) + item.level);

            tvLevelNum.setText(item.levelBottom + "");

            holder.itemView.setBackgroundResource(R.color.transparent);
        }

        // The divider view is hidden only on the last row. In a list of 5 items, position 4 hides
        // it and positions 0 to 3 show it.
        if (pos == getData().size() - 1) {
            holder.getView(R.id.view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }
    }

    private void convertGiftTab(@NonNull BaseViewHolder holder, UserGiftBean item) {
        ItemItGiftBinding bind = ItemItGiftBinding.bind(holder.itemView);
        ImageLoader.load( bind.ivGift, item.giftIcon, bind.ivGift);
        bind.tvDiamonds.setText(item.giftPrice + "");
        bind.tvTitle.setText(item.giftName);
        // A giftNumber of 3 is shown as x3.
        bind.tvNum.setText("x"+item.giftNumber );
    }

    private void convertActionTab(@NonNull BaseViewHolder holder, BaseAction item) {
        WooImActionsItemBinding itemBinding = WooImActionsItemBinding.bind(holder.itemView);

        itemBinding.ivImage.setImageResource(item.getIconResId());
        itemBinding.text.setText(getContext().getString(item.getTitleId()));

    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
            case 1:
            default:
                // Every branch returns the position, so an item's id changes when it moves to
                // another position.
                return position;

            case 2:
                return position;
        }
    }
}
