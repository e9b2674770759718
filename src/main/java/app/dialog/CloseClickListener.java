/*
 * Closes the SayHiDialog's super-exposure popup when its close view is tapped, without notifying
 * the owner's listener.
 */
package app.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

	public final SayHiDialog owner;

	public CloseClickListener(SayHiDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.superExposurePopup.dismiss();
	}
}
