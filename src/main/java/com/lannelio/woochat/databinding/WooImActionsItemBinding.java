package com.lannelio.woochat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

import j1.BaseBinding;

/** Views of one chat action (woo_im_actions_item): its icon and title. */
public final class WooImActionsItemBinding implements BaseBinding {
    public final View root;
    public final ImageView ivImage;
    public final TextView text;

    private WooImActionsItemBinding(View root) {
        this.root = root;
        ivImage = root.findViewById(R.id.iv_image);
        text = root.findViewById(R.id.text);
    }

    public static WooImActionsItemBinding bind(View view) {
        return new WooImActionsItemBinding(view);
    }
}
