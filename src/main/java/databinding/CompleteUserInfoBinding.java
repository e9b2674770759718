package databinding;

import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import j1.BaseBinding;

/** The complete-info screen's views: its root and the age wheel. */
public final class CompleteUserInfoBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final WheelView wheelView;

    public CompleteUserInfoBinding(LinearLayout rootView, WheelView wheelView) {
        this.rootView = rootView;
        this.wheelView = wheelView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
