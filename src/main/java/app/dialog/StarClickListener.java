/*
 * Records a star tap: the 0-based position becomes a 1-based rating in the dialog's starCount,
 * then the whole list rebinds, so tapping the third star sets 3 and fills stars one to three.
 */
package app.dialog;

import android.view.View;

public final class StarClickListener implements View.OnClickListener {

	public final CommentAppDialog.StarAdapter adapter;
	public final int position;

	public StarClickListener(CommentAppDialog.StarAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		this.adapter.dialog.starCount = this.position + 1;
		this.adapter.notifyDataSetChanged();
	}
}
