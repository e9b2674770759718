/*
 * Wraps a PopupWindow built from the dialog_base layout, which holds a content line and two
 * buttons, sized to the screen width and full height. The constructor inflates the views,
 * configures the popup and wires both buttons to the nullable listener field, which callers assign
 * after construction. show() later centres the popup over the activity's decor view. The popup
 * itself is handed to the listener callbacks, so the receiver decides whether to dismiss it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spark.chat.R;

public final class BaseDialog {

	public final Context context;

	public TextView cancelView;
	public TextView confirmView;
	public TextView contentView;

	public PopupWindow popup;

	public BaseDialog(Context context) {

		this.context = context;

		// 初始化视图
		@SuppressLint("InflateParams")
		View root = View.inflate(context, R.layout.dialog_base, null);

		cancelView = (TextView) root.findViewById(R.id.tv_cancel);
		confirmView = (TextView) root.findViewById(R.id.tv_confirm);
		contentView = (TextView) root.findViewById(R.id.tv_content);

		// Width comes from the default display in pixels, so the popup spans the screen rather
		// than wrapping its content.
		int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		popup = new PopupWindow(root, width, ViewGroup.LayoutParams.MATCH_PARENT);
		// A non-null background together with outside-touchable lets a tap outside the popup
		// dismiss it; the transparent colour keeps the layout's own look.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 设置事件
		// The merged click dispatchers' cases for these two buttons, joined here (each one listener call).
		cancelView.setOnClickListener(v -> { if (listener != null) listener.onShow(popup); });

		confirmView.setOnClickListener(v -> { if (listener != null) listener.onDismiss(popup); });
	}

	public void show() {

		// The context given to the constructor must be an Activity here, otherwise this cast
		// throws ClassCastException.
		Activity activity = (Activity) context;

		// No window token means the activity window is not attached yet; showing then would fail,
		// so the call is dropped silently.
		if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
			return;
		}

		// Guarding on isShowing makes repeated show() calls harmless, and a destroyed activity is
		// skipped.
		if (popup != null && !popup.isShowing() && !activity.isDestroyed()) {
			popup.update();
			popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	public Listener listener;

	public interface Listener {

		void onShow(PopupWindow popup);

		void onDismiss(PopupWindow popup);
	}
}
