// Stand-in for the WheelView library's adapter type (com.contrarywind:wheelview is not served): what a
// wheel reads its items from.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
