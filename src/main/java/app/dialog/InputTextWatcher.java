/*
 * Keeps the SayHiDialog character counter current: after every edit of the input it asks the owner
 * to rewrite the count, and the before and during callbacks are left empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher {

	public final SayHiDialog owner;

	public InputTextWatcher(SayHiDialog owner) {

		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		owner.updateWordCount();
	}
}
