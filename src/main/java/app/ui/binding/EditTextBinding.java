/*
 * Keeps three EditText inputs from a LinearLayout-rooted layout in final fields, in the order the
 * constructor receives them, so firstInput is the second argument.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import j1.BaseBinding;

public final class EditTextBinding implements BaseBinding {
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;

    public EditTextBinding(LinearLayout rootView, EditText firstInput, EditText secondInput, EditText thirdInput) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
}
