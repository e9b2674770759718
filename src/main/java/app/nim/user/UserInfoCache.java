/*
 * Holds IM user info by account and tells UserInfoObservable which accounts changed. The observer
 * feeds each non-empty list of changed users into updateUserInfos with notification on.
 * pendingCallbacks holds, per account, the requests that UserInfoRequestCallback answers.
 */
package app.nim.user;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.binding.AppConfig;

import app.util.Logger;

import text.AgeTextHelper;

import uikit.UserInfoChangedTask;
import uikit.UserInfoObservable;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class UserInfoCache {
    public final Observer<List<NimUserInfo>> observer = new Observer<List<NimUserInfo>>() {
        public void onEvent(List<NimUserInfo> list) {
            if (list != null && !list.isEmpty()) {
                UserInfoCache.this.updateUserInfos(list, true);
            }
        }
    };
    public final ConcurrentHashMap<String, List<RequestCallback>> pendingCallbacks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, NimUserInfo> userInfoMap = new ConcurrentHashMap<>();

    public static final class InstanceHolder {
        public static final UserInfoCache INSTANCE = new UserInfoCache();
    }

    /**
     * A later entry for the same account replaces an earlier one, so the last info in the list
     * wins. A null or empty list does nothing.
     */
    public void updateUserInfos(List<NimUserInfo> list, boolean z) {
        List list2 = null;
        if (list != null && !list.isEmpty()) {
            for (NimUserInfo nimUserInfo : list) {
                this.userInfoMap.put(nimUserInfo.getAccount(), nimUserInfo);
            }
            if (!list.isEmpty()) {
                list2 = new ArrayList(list.size());
                for (NimUserInfo account : list) {
                    list2.add(account.getAccount());
                }
            }
            // The log line lists each account followed by a space, then the size of the list.
            StringBuilder sb = new StringBuilder("on userInfo changed").append(" : ");
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append(" ");
            }
            sb.append(AgeTextHelper.newBuilder(", total size=").append(list2.size()).toString());
            Logger.info("nim_user_cache", sb.toString());
            // z decides whether listeners hear of the change. The task is posted to the
            // observable's handler, so listeners are told later on that handler's thread, not
            // during this call.
            if (z && !list2.isEmpty()) {
                UserInfoObservable observable = AppConfig.getUserInfoObservable();
                synchronized (observable) {
                    observable.handler.post(new UserInfoChangedTask(observable, list2));
                }
            }
        }
    }
}
