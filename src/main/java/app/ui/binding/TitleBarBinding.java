/*
 * Wraps a title bar whose root is a LinearLayout and whose title is the view with id tv_title.
 * bindTitleBar builds it from an inflated view. The two constructors fill the same three fields
 * and differ only in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spark.chat.R;

import app.util.ViewFinder;
import j1.BaseBinding;

public final class TitleBarBinding implements BaseBinding {

    public final LinearLayout container;

    public final LinearLayout layout;

    public final TextView titleText;

    public TitleBarBinding(LinearLayout root, LinearLayout rootLinear, TextView tvTitle) {
        this.container = root;
        this.layout = rootLinear;
        this.titleText = tvTitle;
    }

    /**
     * Casts the root first, so a view that is not a LinearLayout fails with ClassCastException
     * before tv_title is looked up. The same root instance is stored as both container and layout.
     */
    public static TitleBarBinding bindTitleBar(View view) {
        LinearLayout llRoot = (LinearLayout) view;
        TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
        if (tvTitle != null) {
            return new TitleBarBinding(llRoot, llRoot, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }

    public TitleBarBinding(LinearLayout root, TextView tvTitle, LinearLayout linearLayout) {
        this.container = root;
        this.titleText = tvTitle;
        this.layout = linearLayout;
    }
}
