package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spark.chat.R;

import j1.BaseBinding;

/**
 * The in-app float window (float_window): the full-screen wrapper (ll_out_float_view_out) that a
 * screen's content frame takes, and in it the draggable view (ll_out_float_view).
 */
public final class FloatWindowBinding implements BaseBinding {
    public final View root;
    public final Content content;

    /** The included float view. */
    public static final class Content {
        public final View floatView;

        public Content(View root) {
            floatView = root.findViewById(R.id.ll_out_float_view);
        }
    }

    public FloatWindowBinding(View root) {
        this.root = root;
        content = new Content(root);
    }

    /** Inflates the layout with the parent's layout params, not attached to it. */
    public static FloatWindowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FloatWindowBinding(inflater.inflate(R.layout.float_window, parent, false));
    }
}
