/*
 * Handles the user-list answer for UserCache.fetchUsers. It stores a Gson copy of each user in the
 * owner's userCache by userStringId, then passes the server's own list to the callback found under
 * the tag and per-request key. onStart and onFinished do nothing.
 */
package app.lannelio.data;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class UserListResponseListener implements HttpResponeListener {
    public final UserCache owner;
    public final Object key;
    public final Object callbackKey;

    public UserListResponseListener(UserCache owner, Object key, Object callbackKey) {
        this.owner = owner;
        this.key = key;
        this.callbackKey = callbackKey;
    }

    @Override
    public void onStart(String reqId) {

    }

    @Override
    public void onSuccess(String reqId, Object obj) {
        List<UserBean> userBeanList = (List<UserBean>) obj;
        // A null or empty list is reported as onLoadFailed rather than as an empty success.
        if (userBeanList != null && userBeanList.size() > 0) {
            for(UserBean userBean : userBeanList) {
                String userStringId = userBean.userStringId;
                String json = owner.gson.toJson(userBean);
                owner.userCache.put(userStringId, owner.gson.fromJson(json, UserBean.class));
            }
            // If clearCallbacks removed the tag in the meantime, the cache is still updated but no
            // callback is told.
            if (owner.callbacks != null && owner.callbacks.get(key) != null && owner.callbacks.get(key).get(callbackKey) != null) {
                // The callback gets the server objects, not the cached copies.
                owner.callbacks.get(key).get(callbackKey).onUsersLoaded(userBeanList);
            }
        } else {
            if (owner.callbacks != null && owner.callbacks.get(key) != null && owner.callbacks.get(key).get(callbackKey) != null) {
                owner.callbacks.get(key).get(callbackKey).onLoadFailed();
            }
        }
    }

    @Override
    public void onFailure(String reqId, int statusCode, Throwable e) {
        if (owner.callbacks != null && owner.callbacks.get(key) != null && owner.callbacks.get(key).get(callbackKey) != null) {
            owner.callbacks.get(key).get(callbackKey).onLoadFailed();
        }
    }

    @Override
    public void onFinished() {

    }
}
