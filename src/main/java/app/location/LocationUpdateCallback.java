/*
 * Receives live location updates, which are requested when no last-known location was available.
 * The first usable result stops further updates, is stored on the activity and processed, and
 * locating is finished. A null result, or one without a location, finishes locating while updates
 * remain registered.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public final class LocationUpdateCallback extends LocationCallback {

	public final WomanLocationActivity activity;

	public LocationUpdateCallback(WomanLocationActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onLocationResult(LocationResult locationResult) {
		if (locationResult == null || locationResult.getLastLocation() == null) {
			activity.onLocatingFinished();
			return;
		}
		// Removing itself first makes the callback one-shot.
		activity.locationClient.removeLocationUpdates(this);
		activity.lastLocation = locationResult.getLastLocation();
		WomanLocationActivity.handleLocation(activity);
		activity.onLocatingFinished();
	}

	@Override
	public void onLocationAvailability(LocationAvailability locationAvailability) {

	}
}
