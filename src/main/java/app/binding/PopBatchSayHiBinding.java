package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

/**
 * Views of pop_batch_say_hi: the batch say-hi input popup.
 */
public final class PopBatchSayHiBinding implements BaseBinding {

    public final LinearLayout root;
    public final EditText contentEdit;
    public final ImageView closeView;
    public final LinearLayout commitLayout;
    public final TextView commitText;
    public final TextView titleText;
    public final TextView wordNumText;

    public PopBatchSayHiBinding(LinearLayout root, EditText contentEdit, ImageView closeView, LinearLayout commitLayout,
            TextView commitText, TextView titleText, TextView wordNumText) {
        this.root = root;
        this.contentEdit = contentEdit;
        this.closeView = closeView;
        this.commitLayout = commitLayout;
        this.commitText = commitText;
        this.titleText = titleText;
        this.wordNumText = wordNumText;
    }
}
