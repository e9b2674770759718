/*
 * Caches user records by string id in a concurrent map and loads missing ones from the backend.
 * getUsers answers from copies of cached entries and fetches only the missing ids, while
 * fetchUsers always asks for all ids and delivers through UserListResponseListener. Both paths
 * store each user in the answer as a copy, and both keep the caller's callback in callbacks under
 * the tag and a fresh per-request key, which is looked up again when the answer arrives.
 * clearCallbacks(tag) removes those callbacks, so later answers reach no one.
 */
package app.lannelio.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCache {

    private static final String API_POST_USERS = "/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=";

    public interface UserCacheCallback {
        void onUsersLoaded(List<UserBean> users);

        void onLoadFailed();
    }

    public static final class UserCacheHolder {
        public static UserCache INSTANCE = new UserCache();
    }

    public UserCache() {
        userCache = new ConcurrentHashMap<>();
        gson = new Gson();
        callbacks = new HashMap<>();
    }

    /**
     * Maps user id to record. Each entry is written as a Gson round-trip copy, separate from the
     * objects handed to callbacks.
     */
    public ConcurrentHashMap<String, UserBean> userCache;

    public HashMap<Object, HashMap<Object, UserCacheCallback>> callbacks;

    public Gson gson;

    public void clearCallbacks(String objTag) {
        if (!TextUtils.isEmpty(objTag)) {
            HashMap<Object, UserCacheCallback> objCallbacks = callbacks.get(objTag);
            if (objCallbacks != null) {
                objCallbacks.clear();
            }
            callbacks.remove(objTag);
        }

    }

    /**
     * imIds goes into the request body under the key imIds. The cache is not consulted here, but
     * the answer still refreshes it.
     */
    public void fetchUsers(final Object tag, ArrayList<String> imIds, UserCacheCallback callback) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("imIds",imIds);

        Object callbackTag = new Object();

        HashMap<Object,UserCacheCallback> objCallbacks = callbacks.get(tag);
        if (objCallbacks == null) {
            objCallbacks = new HashMap<>();
            callbacks.put(tag,objCallbacks);
        }
        objCallbacks.put(callbackTag, callback);

        ApiRequests requests = ApiRequests.Instance.instance;
        UserListResponseListener listener = new UserListResponseListener(this,tag, callbackTag);
        requests.api.getClass();
        HttpHelper.postJsonList(API_POST_USERS,params, UserBean.class, listener);
    }

    public void getUsers(final Object tag, final List<String> imIds, final UserCacheCallback callback) {
        final List<String> notCached = new ArrayList<>();
        final List<UserBean> cached = new ArrayList<>();

        for(String id : imIds) {
            if (userCache.containsKey(id) && userCache.get(id) != null) {
                UserBean userBean = userCache.get(id);
                UserBean copy;
                if (userBean == null) {
                    copy = null;
                } else {
                    // The round trip through JSON builds a new UserBean, so callers can change
                    // what they receive without touching the cache.
                    String json = gson.toJson(userBean);
                    copy = gson.fromJson(json, UserBean.class);
                }
                cached.add(copy);
            } else {
                notCached.add(id);
            }
        }

        // When every id is cached, the callback runs at once on the calling thread and no request
        // is made. An empty imIds list also ends here, with an empty result.
        if (notCached.size() == 0) {
            callback.onUsersLoaded(cached);
            return;
        }

        final Object callbackTag = new Object();

        HashMap<Object,UserCacheCallback> objCallbacks = callbacks.get(tag);
        if (objCallbacks == null) {
            objCallbacks = new HashMap<>();
            callbacks.put(tag,objCallbacks);
        }
        objCallbacks.put(callbackTag, callback);

        HashMap<String,Object> params = new HashMap<String, Object>();
        // Only the missing ids are requested.
        params.put("imIds",notCached);

        ApiRequests requests = ApiRequests.Instance.instance;
        HttpResponeListener listener = new HttpResponeListener() {
            @Override
            public void onStart(String reqId) {

            }

            @Override
            public void onSuccess(String reqId, Object obj) {
                List<UserBean> userBeanList = (List<UserBean>) obj;
                if (userBeanList != null && userBeanList.size() > 0) {
                    for(UserBean userBean : userBeanList) {
                        String userStringId = userBean.userStringId;
                        String json = gson.toJson(userBean);
                        userCache.put(userStringId,gson.fromJson(json, UserBean.class));
                    }
                    // The result holds the cached copies first, then the fetched users in server
                    // order. For ids [a, b, c] with only b cached, it is [b, a, c] if the server
                    // returns a and then c.
                    cached.addAll(userBeanList);
                    if (callbacks != null && callbacks.get(tag) != null && callbacks.get(tag).get(callbackTag) != null) {
                        callbacks.get(tag).get(callbackTag).onUsersLoaded(cached);
                    }
                } else {
                    // A null or empty answer fails the whole call, dropping the users already
                    // found in the cache.
                    if (callbacks != null && callbacks.get(tag) != null && callbacks.get(tag).get(callbackTag) != null) {
                        callbacks.get(tag).get(callbackTag).onLoadFailed();
                    }
                }
            }

            @Override
            public void onFailure(String reqId, int statusCode, Throwable e) {
                if (callbacks != null && callbacks.get(tag) != null && callbacks.get(tag).get(callbackTag) != null) {
                    callbacks.get(tag).get(callbackTag).onLoadFailed();
                }
            }

            @Override
            public void onFinished() {

            }
        };
        requests.api.getClass();
        HttpHelper.postJsonList(API_POST_USERS,params,UserBean.class, listener);
    }

}
