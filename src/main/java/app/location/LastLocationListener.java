/*
 * Handles the last-known-location lookup. A successful task that carries a location stores it on
 * the activity and processes it. Then, whether or not the task succeeded, the activity's
 * lastLocation decides the next step: if it is still null, live updates are requested; otherwise
 * locating is finished.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public final class LastLocationListener implements OnCompleteListener<Location>{

	public final LocationSettingsSuccessListener parent;

	public LastLocationListener(LocationSettingsSuccessListener parent){

		this.parent = parent;
	}

	@Override
	public void onComplete(Task<Location> task) {
		if (task.isSuccessful()) {
			if (task.getResult() != null) {
				this.parent.activity.lastLocation = task.getResult();
				WomanLocationActivity.handleLocation(this.parent.activity);
			}
			// This check reads the activity field, so a location kept from an earlier fix also
			// ends locating even when this result was null.
			WomanLocationActivity activity = this.parent.activity;
			if (activity.lastLocation == null) {
				WomanLocationActivity.requestLocationUpdates(activity);
			}else {
				activity.onLocatingFinished();
			}
		}else {
			WomanLocationActivity activity = this.parent.activity;
			if (activity.lastLocation == null) {
				WomanLocationActivity.requestLocationUpdates(activity);
			}else {
				activity.onLocatingFinished();
			}
		}
	}
}
