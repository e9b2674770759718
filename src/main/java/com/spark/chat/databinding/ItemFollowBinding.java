package com.spark.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

/** Views of item_follow, a user of a follow list with its follow or unfollow button. */
public final class ItemFollowBinding {
    public final View root;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvAge;
    public final TextView tvFollow;
    public final TextView tvUnFollow;

    private ItemFollowBinding(View root) {
        this.root = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        tvAge = root.findViewById(R.id.tv_age);
        tvFollow = root.findViewById(R.id.tv_follow);
        tvUnFollow = root.findViewById(R.id.tv_un_follow);
    }

    public static ItemFollowBinding bind(View root) {
        return new ItemFollowBinding(root);
    }
}
