/*
 * Gathers the views of a RelativeLayout-rooted form: name and phone EditTexts, two ImageViews, a
 * LinearLayout panel, a RecyclerView and two TextViews. Each is a final field set once by the
 * constructor, which copies references without checking them.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

public final class FormBinding implements BaseBinding {
    public final EditText nameInput;
    public final EditText phoneInput;
    public final ImageView avatarLeft;
    public final ImageView avatarRight;
    public final LinearLayout panel;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView submitText;

    /**
     * After the leading root, parameters follow field order; nameInput and phoneInput, like
     * avatarLeft and avatarRight, share a type, so swapping them at a call site still compiles.
     */
    public FormBinding(RelativeLayout rootView, EditText nameInput, EditText phoneInput,
                       ImageView avatarLeft, ImageView avatarRight, LinearLayout panel,
                       RecyclerView recyclerView, TextView titleText, TextView submitText) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.submitText = submitText;
    }
}
