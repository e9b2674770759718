/*
 * Reveals the word counter, which is hidden when the popup is built, on any focus change of the
 * input, whether focus is gained or lost.
 */
package app.dialog;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

	public final SayHiDialog owner;

	public FocusChangeListener(SayHiDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		owner.binding.wordNumText.setVisibility(View.VISIBLE);
	}
}
