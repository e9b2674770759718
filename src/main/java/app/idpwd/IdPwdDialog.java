/*
 * Builds a screen-width, full-height transparent PopupWindow from the dialog_id_pwd layout and
 * attaches click handlers to its copy and close views. Each handler is constructed with this
 * dialog and an integer argument. The copy view, id view and popup are kept in public fields after
 * construction.
 */
package app.idpwd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spark.chat.R;

public final class IdPwdDialog {

	public final Context context;

	public Callback callback;

	public TextView copyIdView;
	public TextView idView;

	public PopupWindow popup;

	public IdPwdDialog(Context context) {

		this.context = context;

		// 初始化视图
		@SuppressLint("InflateParams")
		View root = View.inflate(context, R.layout.dialog_id_pwd, null);

		copyIdView = (TextView) root.findViewById(R.id.tv_copyId);
		idView = (TextView) root.findViewById(R.id.tv_id);
		TextView pwdView = (TextView) root.findViewById(R.id.tv_pwd);
		ImageView closeView = (ImageView) root.findViewById(R.id.iv_close);

		// Width is the default display's width in pixels, so the popup spans the screen.
		int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		popup = new PopupWindow(root, width, ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setFocusable(true);
		// With a background drawable set, outside-touchable lets a tap beyond the popup close it.
		popup.setOutsideTouchable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 设置事件
		copyIdView.setOnClickListener(new com.luck.picture.lib.adapter.a_2(this, 9));

		closeView.setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 6));
	}

	public interface Callback {

	}
}
