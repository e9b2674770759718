package com.spark.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

import j1.BaseBinding;

/** Views of one received-gift row (item_it_gift): icon, price, name and count. */
public final class ItemItGiftBinding implements BaseBinding {
    public final View root;
    public final ImageView ivGift;
    public final TextView tvDiamonds;
    public final TextView tvTitle;
    public final TextView tvNum;

    private ItemItGiftBinding(View root) {
        this.root = root;
        ivGift = root.findViewById(R.id.iv_gift);
        tvDiamonds = root.findViewById(R.id.tv_diamonds);
        tvTitle = root.findViewById(R.id.tv_title);
        tvNum = root.findViewById(R.id.tv_num);
    }

    public static ItemItGiftBinding bind(View view) {
        return new ItemItGiftBinding(view);
    }
}
