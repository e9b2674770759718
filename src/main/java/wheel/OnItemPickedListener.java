package wheel;

import com.contrarywind.listener.OnItemSelectedListener;

/** Told the index a wheel came to rest on; set on a WheelView as its selection listener. */
public interface OnItemPickedListener extends OnItemSelectedListener {

    void onItemPicked(int index);

    @Override
    default void onItemSelected(int index) {
        onItemPicked(index);
    }
}
