/*
 * Holds the two edit fields of an input layout; firstInput takes the second constructor argument
 * and secondInput the third.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import j1.BaseBinding;

public final class InputBinding implements BaseBinding {

    public final EditText firstInput;
    public final EditText secondInput;

    public InputBinding(LinearLayout root, EditText tvValue, EditText tvTime) {
        this.firstInput = tvValue;
        this.secondInput = tvTime;
    }
}
