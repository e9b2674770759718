// Stand-in for the WheelView library's wheel (com.contrarywind:wheelview is not served): a view that
// holds a list of items and a current index and tells its listener when the index changes. It draws
// nothing and does not scroll.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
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

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        if (listener != null) {
            listener.onItemSelected(next);
        }
    }
}
