package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.a_2;

public final class CardBinding2 implements a_2 {

    public final ImageView avatar;
    public final TextView nameText;
    public final TextView detailText;

    /**
     * Only the three child views are kept, and the root is dropped.
     */
    public CardBinding2(LinearLayout root, ImageView ivIcon, TextView tvName, TextView tvInfo) {
        this.avatar = ivIcon;
        this.nameText = tvName;
        this.detailText = tvInfo;
    }
}
