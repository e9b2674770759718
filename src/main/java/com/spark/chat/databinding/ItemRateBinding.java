package com.spark.chat.databinding;

import android.view.View;
import android.widget.TextView;

import com.spark.chat.R;

/** Views of item_rate, one rating tag. */
public final class ItemRateBinding {
    public final View root;
    public final TextView tvTitle;

    private ItemRateBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ItemRateBinding bind(View root) {
        return new ItemRateBinding(root);
    }
}
