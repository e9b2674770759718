package app.login;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.spark.chat.ui.one_register.OneRegisterActivity;

/**
 * 注册页数字选择器监听
 */
public final class OneRegisterPickerListener implements NumberPickerView.OnValueChangeListener {

    /**
     * Holds the activity the picker events act on; it is set once in the constructor.
     */
    public final OneRegisterActivity activity;

    public OneRegisterPickerListener(OneRegisterActivity activity) {
        this.activity = activity;
    }

    /** The age the user scrolled to is the one the register request sends. */
    @Override
    public final void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        activity.age = newVal;
    }

}
