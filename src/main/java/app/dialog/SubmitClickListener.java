/*
 * Handles the greeting popup's commit. It hides the soft keyboard, then passes the current input
 * text and the sayHi flag to the owner's listener if one is set. The popup is not dismissed here,
 * so closing it is left to the listener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SubmitClickListener implements View.OnClickListener {

	public final SayHiDialog owner;

	public SubmitClickListener(SayHiDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager manager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(owner.binding.contentEdit.getWindowToken(), 0);

		SayHiDialog.Listener listener = owner.listener;
		if (listener != null) {
			listener.onConfirm(owner.binding.contentEdit.getText().toString(), owner.sayHi);
		}
	}
}
