/*
 * Consumes a Boolean location-permission result: when permission is granted it flags the activity
 * and starts locating with camera movement enabled; otherwise it shows a short toast and finishes
 * the activity.
 */
package app.location;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import app.util.ToastUtil;

import com.spark.chat.R;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public final class PermissionResultConsumer implements Consumer {

	public final WomanLocationActivity activity;
	public final boolean moveCamera;

	public PermissionResultConsumer(WomanLocationActivity activity) {

		this.activity = activity;
		// Always true in this constructor, so every permission grant starts locating with the
		// camera moved.
		this.moveCamera = true;
	}

	@Override
	public void accept(Object o) {

		WomanLocationActivity activity = this.activity;
		boolean c = this.moveCamera;
		Boolean b = (Boolean) o;

		if (b) {
			activity.locationPermissionGranted = true;
			activity.startLocating(c);
		} else {
			ToastUtil.show(R.string.location_permission_for_location_msg, Toast.LENGTH_SHORT);
			activity.finish();
		}
	}
}
