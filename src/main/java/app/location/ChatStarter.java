/*
 * Completes a chat launch once user data arrives: the first user in the loaded list supplies the
 * account ID and the user object as extras on the prepared intent, which is then started. A null
 * or empty list, or a failed load, starts nothing.
 */
package app.location;

import android.content.Context;
import android.content.Intent;

import app.lannelio.data.UserCache;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public final class ChatStarter implements UserCache.UserCacheCallback {

	public final Intent intent;
	public final Context context;

	public ChatStarter(Context context, Intent intent) {

		this.intent = intent;
		this.context = context;
	}

	@Override
	public void onUsersLoaded(List<UserBean> list) {

		if (list != null && list.size() > 0) {
			intent.putExtra("account", list.get(0).imId);
			intent.putExtra("userBean", list.get(0));
			context.startActivity(intent);
		}
	}

	@Override
	public void onLoadFailed() {

	}
}
