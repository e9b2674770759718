/*
 * Runs once location settings are satisfied. If either fine or coarse location permission is
 * granted, it asks the activity's location client for the last known location, and
 * LastLocationListener handles the result. The settings response itself is not used.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;

import app.util.ViewFinder;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public final class LocationSettingsSuccessListener implements OnSuccessListener {

	public final WomanLocationActivity activity;

	public LocationSettingsSuccessListener(WomanLocationActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		LocationSettingsResponse response = (LocationSettingsResponse) o;

		// Either permission is enough; with neither granted, the method returns without finishing
		// locating.
		if (ViewFinder.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ViewFinder.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

			activity.locationClient.getLastLocation().addOnCompleteListener(activity, new LastLocationListener(this));
		}
	}
}
