package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

/** The ask-for-gift row (woo_im_msg_item_ask_for_gift): its title and the asked gifts. */
public final class AskForGiftBinding implements BaseBinding {
    public final FrameLayout root;
    public final RecyclerView askGiftsRecycler;
    public final TextView titleText;

    public AskForGiftBinding(FrameLayout root, RecyclerView askGiftsRecycler, TextView titleText) {
        this.root = root;
        this.askGiftsRecycler = askGiftsRecycler;
        this.titleText = titleText;
    }
}
