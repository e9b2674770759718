/*
 * Holds a form's views: a LinearLayout root, name and bio EditTexts, a nested FooterBinding, an
 * avatar ImageView and a title TextView. The constructor takes them in field order and stores each
 * reference unchanged in a final field.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class ProfileBinding implements BaseBinding {
    public final LinearLayout root;
    public final EditText nameInput;
    public final EditText bioInput;
    public final FooterBinding footerBinding;
    public final ImageView avatarView;
    public final TextView titleText;

    public ProfileBinding(LinearLayout root, EditText nameInput, EditText bioInput, FooterBinding footerBinding, ImageView avatarView, TextView titleText) {
        this.root = root;
        this.nameInput = nameInput;
        this.bioInput = bioInput;
        this.footerBinding = footerBinding;
        this.avatarView = avatarView;
        this.titleText = titleText;
    }
}
