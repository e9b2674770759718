/*
 * Binds VIP goods to item_vip rows: title, an optional rebate label, a price block, and a
 * highlighted style for the selected row. selectedPosition starts at 1, so the second item is
 * highlighted until the field changes. The adapter never changes it itself, and a new value shows
 * only after the affected rows are bound again.
 */
package app.vip;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.GoodsRe;

public final class VipGoodsAdapter extends BaseQuickAdapter<GoodsRe, BaseViewHolder> {

    public int selectedPosition = 1;

    public VipGoodsAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    public final void convert(BaseViewHolder helper, GoodsRe item) {
        helper.setText(R.id.tv_title, item.name);
        // The rebate label is hidden when rebate is null or empty.
        helper.setVisible(R.id.tv_percent, !TextUtils.isEmpty(item.rebate));
        helper.setText(R.id.tv_percent, item.rebate);

        LinearLayout ll_dollar = helper.getView(R.id.ll_dollar);
        LinearLayout ll_parent = helper.getView(R.id.ll_parent);

        // showPrice 0 hides the price block. Null or 1 shows it with currency plus price, so "$"
        // and "9.99" give "$9.99", and the monthly price below. Any other value keeps whatever
        // visibility and text the recycled row already had.
        if (item.showPrice != null && item.showPrice == 0) {
            ll_dollar.setVisibility(View.GONE);
        } else {
            if (item.showPrice == null || item.showPrice == 1) {
                ll_dollar.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_dollar, item.currencyType + item.price);
                helper.setText(R.id.tv_content, item.monthPrice);
            }
        }

        // getItemPosition gives the item's index in the data list, which is compared with the
        // selected index.
        if (selectedPosition == getItemPosition(item)) {
            ll_parent.setBackgroundResource(R.drawable.shape_c0018ff_c8);
            ll_dollar.setBackgroundResource(R.drawable.vip_item_bottom_bg);
            helper.setTextColor(R.id.tv_dollar, Color.WHITE);
            helper.setTextColor(R.id.tv_content, Color.WHITE);
        } else {
            ll_parent.setBackgroundColor(Color.WHITE);
            ll_dollar.setBackgroundResource(R.drawable.shape_ceeeeee_c8);
            helper.setTextColor(R.id.tv_dollar, Color.BLACK);
            helper.setTextColor(R.id.tv_content, getContext().getResources().getColor(R.color.color_8b8b8b));
        }
    }

}
