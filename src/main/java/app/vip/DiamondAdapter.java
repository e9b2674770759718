/*
 * List adapter for the diamond goods. It binds each GoodsRe into an item_diamond row, showing the
 * amount, a price label and an optional discount badge.
 */
package app.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.GoodsRe;

public final class DiamondAdapter extends BaseQuickAdapter<GoodsRe, BaseViewHolder> {
    public DiamondAdapter() {
        super(R.layout.item_diamond, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GoodsRe goodsRe) {
        GoodsRe goodsRe2 = goodsRe;

        final TextView textView = (TextView) baseViewHolder.getView(R.id.tv_price);
        baseViewHolder.setText(R.id.tv_num, goodsRe2.number);
        // A showPrice of 0 shows the payNow text. Any other value shows currencyType directly
        // followed by price, so "$" and "4.99" give "$4.99". Calling intValue() requires showPrice
        // to be non-null.
        if (goodsRe2.showPrice.intValue() == 0) {
            textView.setText(R.string.payNow);
        } else {
            textView.setText(goodsRe2.currencyType + goodsRe2.price);
        }

        // A null or empty rebate hides the discount block. The else branch must set it VISIBLE
        // again, because a recycled row may still be hidden from an earlier item.
        if (TextUtils.isEmpty(goodsRe2.rebate)) {
            baseViewHolder.getView(R.id.rl_discount).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.rl_discount).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_discount, "" + goodsRe2.rebate);
        }
    }
}
