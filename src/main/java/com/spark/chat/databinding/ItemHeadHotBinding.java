package com.spark.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

/** Views of item_head_hot, a user of the popular page's hot header. */
public final class ItemHeadHotBinding {
    public final View root;
    public final ImageView ivHotHeadHead;
    public final ImageView ivHotSay;
    public final TextView tvHotHeadName;

    private ItemHeadHotBinding(View root) {
        this.root = root;
        ivHotHeadHead = root.findViewById(R.id.iv_hot_head_head);
        ivHotSay = root.findViewById(R.id.iv_hot_say);
        tvHotHeadName = root.findViewById(R.id.tv_hot_head_name);
    }

    public static ItemHeadHotBinding bind(View root) {
        return new ItemHeadHotBinding(root);
    }
}
