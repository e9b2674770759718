package dialog;

import android.widget.PopupWindow;

/** A popup whose close tap is the dispatcher's case (com.luck.picture.lib.adapter.a_2, 24). */
public final class ProductQuery {
    public PopupWindow popup;
}
