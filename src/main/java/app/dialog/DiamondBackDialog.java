/*
 * Shows a full-screen transparent PopupWindow built from the dialog_diamond_back layout, with a
 * title, a back icon and a confirm button. The constructor inflates and configures everything;
 * callers set the listener field and then call show(), which centres the popup over the activity.
 * Both buttons dismiss the popup first and then report confirm or cancel, so the listener never
 * has to close it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spark.chat.R;

public final class DiamondBackDialog {

	public final Activity activity;

	public TextView titleView;
	public ImageView backView;
	public TextView confirmView;

	public PopupWindow popup;

	public DiamondBackDialog(Activity activity) {

		this.activity = activity;

		// 初始化视图
		@SuppressLint("InflateParams")
		View root = View.inflate(activity, R.layout.dialog_diamond_back, null);

		titleView = (TextView) root.findViewById(R.id.tv_title);
		backView = (ImageView) root.findViewById(R.id.iv_back);
		confirmView = (TextView) root.findViewById(R.id.tv_confirm);

		// Unlike the screen-width dialogs, both dimensions here are MATCH_PARENT.
		popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 设置事件
		// The merged click dispatchers' cases for these two buttons, joined here: dismiss, then tell the listener.
		confirmView.setOnClickListener(v -> { popup.dismiss(); if (listener != null) listener.onConfirm(); });

		backView.setOnClickListener(v -> { popup.dismiss(); if (listener != null) listener.onCancel(); });
	}

	public void show() {

		// Without a window token the activity is not attached yet, so showing is skipped rather
		// than attempted.
		if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
			return;
		}

		// Repeat calls while the popup is visible, and calls after the activity is destroyed, do
		// nothing.
		if (popup != null && !popup.isShowing() && !activity.isDestroyed()) {
			popup.update();
			popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	public Listener listener;

	public interface Listener {

		void onConfirm();

		void onCancel();
	}
}
