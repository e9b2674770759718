package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import j1.BaseBinding;

/** The location row (woo_im_msg_item_location): the peer's card for a VIP, the VIP prompt otherwise. */
public final class LocationBinding implements BaseBinding {
    public final LinearLayout root;
    public final ImageView headImage;
    public final RelativeLayout noVipLayout;
    public final RelativeLayout vipLayout;

    public LocationBinding(LinearLayout root, ImageView headImage, RelativeLayout noVipLayout, RelativeLayout vipLayout) {
        this.root = root;
        this.headImage = headImage;
        this.noVipLayout = noVipLayout;
        this.vipLayout = vipLayout;
    }
}
