// Stand-in for NumberPickerView (library not served): a picker of one int between a minimum and a
// maximum; three rows high when wrap_content, it draws the value between its neighbours, and a finger
// dragged up or down moves it one step per row, clamped. smoothScrollToValue is the user's scroll coming
// to rest on a value: it sets the value and tells the value-change listener, as the library does when a
// scroll ends (as lifting the finger does).
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downValue;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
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
        invalidate();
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

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int rows = (int) (paint.getTextSize() * 2) * 3;
        setMeasuredDimension(resolveSize(rows, widthSpec), resolveSize(rows, heightSpec));
    }

    /** The value in black on the middle row, its neighbours in grey above and below. */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = -1; i <= 1; i++) {
            if (value + i >= minValue && value + i <= maxValue) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(value + i), getWidth() / 2f,
                        getHeight() * (i + 1.5f) / 3 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downValue = value;
        }
        setValue(downValue + Math.round((downY - event.getY()) * 3 / getHeight()));
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null && downValue != value) {
            listener.onValueChange(this, downValue, value);
        }
        return true;
    }
}
