/*
 * Holds one image view and two text views of a card layout as final fields, set once by the
 * constructor and read directly by callers.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class CardBinding2 implements BaseBinding {

    public final ImageView avatar;
    public final TextView nameText;
    public final TextView detailText;

    public CardBinding2(LinearLayout root, ImageView ivIcon, TextView tvName, TextView tvInfo) {
        this.avatar = ivIcon;
        this.nameText = tvName;
        this.detailText = tvInfo;
    }
}
