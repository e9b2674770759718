/*
 * Holds two ImageView icons and three WheelViews of a LinearLayout-rooted picker; the constructor
 * copies them in argument order, so the first WheelView argument becomes firstWheel, the next
 * secondWheel and the last thirdWheel.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import j1.BaseBinding;

public final class WheelPickerBinding implements BaseBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final WheelView thirdWheel;

    public WheelPickerBinding(LinearLayout rootView, ImageView leftIcon, ImageView rightIcon, WheelView firstWheel, WheelView secondWheel, WheelView thirdWheel) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
    }
}
