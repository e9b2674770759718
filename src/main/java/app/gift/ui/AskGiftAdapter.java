/*
 * Binds each AskGift to an item_ask_gifts row. It looks up the icon, name, score and send views in
 * turn. Only when all four exist does it load the icon and show diamondNumber and userGiftName.
 * Otherwise it throws a NullPointerException that names the first view it could not find.
 */
package app.gift.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.AskGift;

import app.imageload.ImageLoader;
import app.util.ViewFinder;

import java.util.List;

public final class AskGiftAdapter extends BaseQuickAdapter<AskGift, BaseViewHolder> {

    public AskGiftAdapter(List<AskGift> data) {
        super(R.layout.item_ask_gifts, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, AskGift item) {
        View itemView = holder.itemView;
        // 记录当前查找的控件，找不到时用于报错
        int missingId = R.id.iv_ask_gift;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.iv_ask_gift, itemView);
        if (imageView != null) {
            missingId = R.id.tv_ask_name;
            TextView textView = (TextView) ViewFinder.find(R.id.tv_ask_name, itemView);
            if (textView != null) {
                missingId = R.id.tv_ask_score;
                TextView textView2 = (TextView) ViewFinder.find(R.id.tv_ask_score, itemView);
                if (textView2 != null) {
                    missingId = R.id.tv_send_ask_gift;
                    if ((TextView) ViewFinder.find(R.id.tv_send_ask_gift, itemView) != null) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        ImageLoader.load(imageView, item.iconUrl, imageView);
                        // The value is turned into a String first, so it is shown as text rather
                        // than read by the setText overload that takes a resource ID.
                        textView2.setText(String.valueOf(item.diamondNumber));
                        textView.setText(item.userGiftName);
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing ID, so the exception message
        // identifies the view by name instead of by number.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
