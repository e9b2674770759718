/*
 * Finishes a user-info request for one account by answering every callback waiting for that
 * account in UserInfoCache.pendingCallbacks. It then removes the account's entry, so the next
 * request starts a new list.
 */
package app.nim.user;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public final class UserInfoRequestCallback extends RequestCallbackWrapper {
    public final UserInfoCache cache;
    public final RequestCallback<NimUserInfo> callback;
    public final String account;

    public UserInfoRequestCallback(UserInfoCache userInfoCache, String str) {
        super();
        this.cache = userInfoCache;
        this.callback = null;
        this.account = str;
    }

    public void onResult(int i, Object obj, Throwable th) {
        List list = (List) obj;
        // On an exception every pending callback and the wrapped callback are told, and the entry
        // is removed.
        if (th != null) {
            List<RequestCallback> pending = (List) this.cache.pendingCallbacks.get(this.account);
            if (pending != null) {
                for (RequestCallback requestCallback3 : pending) {
                    requestCallback3.onException(th);
                }
            }
            this.cache.pendingCallbacks.remove(this.account);
            RequestCallback<NimUserInfo> requestCallback = this.callback;
            if (requestCallback != null) {
                requestCallback.onException(th);
                return;
            }
            return;
        }
        // z is true only when at least one callback is waiting; with none, the entry is simply
        // removed.
        boolean z = this.cache.pendingCallbacks.get(this.account) != null && ((List) this.cache.pendingCallbacks.get(this.account)).size() > 0;
        // Only code 200 with a non-empty list yields the first user. For example, code 200 with an
        // empty list gives onSuccess(null), and code 404 gives onFailed(404) to each waiting
        // callback.
        NimUserInfo nimUserInfo = (i != 200 || list == null || list.isEmpty()) ? null : (NimUserInfo) list.get(0);
        if (z) {
            List<RequestCallback> list2 = (List) this.cache.pendingCallbacks.get(this.account);
            if (list2 != null) {
                for (RequestCallback requestCallback2 : list2) {
                    if (i == 200) {
                        requestCallback2.onSuccess(nimUserInfo);
                    } else {
                        requestCallback2.onFailed(i);
                    }
                }
            }
        }
        this.cache.pendingCallbacks.remove(this.account);
    }
}
