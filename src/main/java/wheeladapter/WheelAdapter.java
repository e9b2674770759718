package wheeladapter;

import java.util.List;

/** A wheel's items from a list (the complete-info screen's ages, read back as the picked value). */
public class WheelAdapter<T> implements com.contrarywind.adapter.WheelAdapter<T> {

    public final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
