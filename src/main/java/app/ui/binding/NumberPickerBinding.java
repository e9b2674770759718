/*
 * Binds a NumberPickerView, the LinearLayout row holding it and an inner LinearLayout; the outer
 * ScrollView is the constructor's first argument, and the field named root holds the second.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import j1.BaseBinding;

public final class NumberPickerBinding implements BaseBinding {
    public final LinearLayout root;
    public final LinearLayout pickerRow;
    public final NumberPickerView numberPicker;

    public NumberPickerBinding(ScrollView rootView, LinearLayout root, LinearLayout pickerRow, NumberPickerView numberPicker) {
        this.root = root;
        this.pickerRow = pickerRow;
        this.numberPicker = numberPicker;
    }
}
