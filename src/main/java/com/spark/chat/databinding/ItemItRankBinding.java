package com.spark.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

/** Views of item_it_rank, one of a profile's top three. */
public final class ItemItRankBinding {
    public final View root;
    public final ImageView ivAvatar;
    public final ImageView ivTop;
    public final TextView tvName;

    private ItemItRankBinding(View root) {
        this.root = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivTop = root.findViewById(R.id.iv_top);
        tvName = root.findViewById(R.id.tv_name);
    }

    public static ItemItRankBinding bind(View root) {
        return new ItemItRankBinding(root);
    }
}
