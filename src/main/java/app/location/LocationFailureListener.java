/*
 * Ends the locating flow on the activity when a location task fails; the exception itself is
 * ignored.
 */
package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public final class LocationFailureListener implements OnFailureListener {

	public final WomanLocationActivity activity;

	public LocationFailureListener(WomanLocationActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e) {

		activity.onLocatingFinished();
	}
}
