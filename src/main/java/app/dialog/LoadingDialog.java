/*
 * Dialog fragment that shows the dialog_loading layout with a single text line. The message field
 * must be set before the view is created. A null or empty message leaves the layout's own text in
 * place, and changing the field afterwards does not update the displayed view.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui.binding.TitleBarBinding;

import com.spark.chat.R;

public final class LoadingDialog extends RatingDialogListeners {

	public TitleBarBinding binding;

	public String message;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		View v = inflater.inflate(R.layout.dialog_loading, container, false);

		this.binding = TitleBarBinding.bindTitleBar(v);

		if (!TextUtils.isEmpty(this.message)) {
			this.binding.titleText.setText(this.message);
		}

		return this.binding.container;
	}
}
