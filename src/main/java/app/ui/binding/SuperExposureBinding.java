package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import j1.BaseBinding;

/**
 * Views of pop_batch_super_exposure: the prompt shown instead of the say-hi input.
 */
public final class SuperExposureBinding implements BaseBinding {

    public final LinearLayout root;
    public final TextView closeView;
    public final LinearLayout commitLayout;
    public final TextView commitText;
    public final TextView contentText;
    public final AppCompatTextView titleView;

    public SuperExposureBinding(LinearLayout root, TextView closeView, LinearLayout commitLayout, TextView commitText,
            TextView contentText, AppCompatTextView titleView) {
        this.root = root;
        this.closeView = closeView;
        this.commitLayout = commitLayout;
        this.commitText = commitText;
        this.contentText = contentText;
        this.titleView = titleView;
    }
}
