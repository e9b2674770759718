// Stand-in for the WheelView library's wheel (com.contrarywind:wheelview is not served): a view that
// holds a list of items and a current index and tells its listener when the index changes. Three rows
// high when wrap_content, it draws the current item's text between its neighbours; a finger dragged up or
// down moves the index one row at a time, clamped, and lifting it tells the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<Object> items = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener listener;
    private WheelAdapter<?> adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
    }

    /** The wheel shows the adapter's items. */
    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        List<Object> list = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            list.add(adapter.getItem(i));
        }
        setItems(list);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the given item (clamped to the list) and tells the listener when the index changed. */
    public void setCurrentItem(int index) {
        int next = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        if (next == currentItem) {
            return;
        }
        currentItem = next;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(next);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int rows = (int) (paint.getTextSize() * 2) * 3;
        setMeasuredDimension(resolveSize(rows, widthSpec), resolveSize(rows, heightSpec));
    }

    /** The current item in black on the middle row, its neighbours in grey above and below. */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = -1; i <= 1; i++) {
            if (currentItem + i >= 0 && currentItem + i < items.size()) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(items.get(currentItem + i)), getWidth() / 2f,
                        getHeight() * (i + 1.5f) / 3 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downItem = currentItem;
        }
        int at = downItem + Math.round((downY - event.getY()) * 3 / getHeight());
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(at, items.size() - 1));
        invalidate();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null && downItem != currentItem) {
            listener.onItemSelected(currentItem);
        }
        return true;
    }
}
