/*
 * Binds rows of one list that shows either payment-type icons or blocked users, with the mode
 * fixed by the viewType given at construction. The constructor picks the row layout from viewType,
 * and convert later switches on the same field to cast and bind each item. Items must match the
 * mode: PayListRe when viewType is 0, BlockUserInfoBeanRe otherwise. Each bind first looks up its
 * child views and throws if one is absent.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.wooui.widget.CircleImageView;

import app.util.ViewFinder;
import app.imageload.ImageLoader;

public final class PayAndBlockAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final int viewType;
    public final Activity activity;

    // viewType 1 lists blocked users, any other value lists payment types
    public PayAndBlockAdapter(Activity activity, int viewType) {
        // The layout is chosen once here, so a single adapter instance never mixes the two row
        // kinds.
        super(viewType == 1 ? R.layout.adapter_user_item_block : R.layout.item_pay_type, null);
        this.viewType = viewType;
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // The branch depends on viewType, not on the item's class; an item of the other type fails
        // its cast with ClassCastException.
        switch (viewType) {
            case 0: {
                PayListRe payListRe = (PayListRe) item;

                View itemView = holder.itemView;
                ImageView ivPayType = (ImageView) ViewFinder.findChildViewById(R.id.iv_pay_type, itemView);
                // The exception message carries the resource name of the missing ID, so the faulty
                // layout can be identified.
                if (ivPayType == null) {
                    String resourceName = itemView.getResources().getResourceName(R.id.iv_pay_type);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout rootView = (LinearLayout) itemView;

                // The same pay_placeholder drawable is passed for both placeholder arguments.
                ImageLoader.loadRequest(Glide.with(activity).load(payListRe.icon), ivPayType, 0, 0, R.mipmap.pay_placeholder, R.mipmap.pay_placeholder);
                break;
            }
            default: {
                BlockUserInfoBeanRe bean = (BlockUserInfoBeanRe) item;

                View itemView = holder.itemView;
                // i always holds the ID about to be looked up, so if any nested lookup returns
                // null, control drops out to the throw with i naming that view; for example, a
                // missing tv_block_nickname leaves i at tv_block_nickname.
                int i = R.id.fl_header;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_header, itemView);
                if (frameLayout != null) {
                    i = R.id.iv_visitorHeader;
                    CircleImageView ivVisitorHeader = (CircleImageView) ViewFinder.findChildViewById(R.id.iv_visitorHeader, itemView);
                    if (ivVisitorHeader != null) {
                        i = R.id.tv_block_nickname;
                        TextView tvBlockNickname = (TextView) ViewFinder.findChildViewById(R.id.tv_block_nickname, itemView);
                        if (tvBlockNickname != null) {
                            i = R.id.tv_unblock;
                            TextView tvUnblock = (TextView) ViewFinder.findChildViewById(R.id.tv_unblock, itemView);
                            if (tvUnblock != null) {
                                RelativeLayout rootView = (RelativeLayout) itemView;

                                ImageLoader.loadImage(ivVisitorHeader, bean.smallIcon, ivVisitorHeader, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                                tvBlockNickname.setText(bean.nickname);
                                // This break is reached only after all four views were found;
                                // tvUnblock is checked but not bound here.
                                break;
                            }

                        }
                    }
                }
                // Reached only when one of the nested lookups failed.
                String resourceName = itemView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
