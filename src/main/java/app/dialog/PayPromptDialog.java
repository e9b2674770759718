/*
 * Wraps a full-screen, transparent popup whose confirm and back buttons both dismiss it and then
 * report onConfirm or onCancel to an optional listener. The callback field is read at tap time, so
 * it can be set any time before a button is pressed. showPopup centres the window over the
 * activity's decor view.
 */
package app.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.spark.chat.R;

public final class PayPromptDialog {

    public final Activity activity;
    public PopupWindow popupWindow;
    public PayResultListener callback;

    public TextView titleView;
    public ImageView backView;
    public TextView confirmView;

    public PayPromptDialog(FragmentActivity activity) {

        this.activity = activity;
        View customView = View.inflate(activity, R.layout.dialog_vip_back, null);

        titleView = customView.findViewById(R.id.tv_title);
        backView = customView.findViewById(R.id.iv_back);
        confirmView = customView.findViewById(R.id.tv_confirm);
        popupWindow = new PopupWindow(customView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal happens before the callback, and a null callback simply closes the popup; the
        // back button follows the same order.
        confirmView.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });

        backView.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    public interface PayResultListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * title is parsed as HTML, so markup such as bold tags is rendered rather than shown
     * literally.
     */
    public final void setTitle(String title){
        if(titleView != null){
            titleView.setText(Html.fromHtml(title));
        }
    }

    public final void showPopup() {
        // A decor view with no window token is not attached yet, and showing a popup against it
        // would fail, so the call is skipped.
        if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) return;
        // Calls made while the popup is already showing, or after the activity is destroyed, do
        // nothing.
        if (popupWindow != null && !popupWindow.isShowing() && !activity.isDestroyed()) {
            popupWindow.update();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
