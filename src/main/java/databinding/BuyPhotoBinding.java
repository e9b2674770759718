package databinding;

import android.widget.LinearLayout;

import j1.BaseBinding;

/** The bought-photo row (woo_im_msg_item_buy_photo), never shown. */
public final class BuyPhotoBinding implements BaseBinding {
    public final LinearLayout root;

    public BuyPhotoBinding(LinearLayout root) {
        this.root = root;
    }
}
