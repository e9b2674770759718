/*
 * Closes the SayHiDialog's input popup from its close view. It first hides the soft keyboard using
 * the edit field's window token, so the keyboard does not stay on screen after the popup goes. No
 * listener is notified.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DismissClickListener implements View.OnClickListener {

	public final SayHiDialog owner;

	public DismissClickListener(SayHiDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager manager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(owner.binding.contentEdit.getWindowToken(), 0);
		owner.popup.dismiss();
	}
}
