// Stand-in for NumberPickerView (library not served): a picker of one int between a minimum and a
// maximum; it draws nothing. smoothScrollToValue is the user's scroll coming to rest on a value: it
// sets the value and tells the value-change listener, as the library does when a scroll ends.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        value = Math.max(value, minValue);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = Math.min(value, maxValue);
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void smoothScrollToValue(int toValue) {
        int old = value;
        setValue(toValue);
        if (listener != null && old != value) {
            listener.onValueChange(this, old, value);
        }
    }
}
