// Stand-in for the WheelView library's selection listener (com.contrarywind:wheelview is not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
