/*
 * Wraps a login RequestCallback so that a successful login first records the account in AppConfig,
 * refreshes the user cache and queues a LoginSyncTask for that account, and only then forwards the
 * LoginInfo. Failures and exceptions pass straight through.
 */
package app.nim.user;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.ui.binding.AppConfig;

import login.LoginDataStore;
import login.LoginSyncTask;

import app.util.ViewFinder;

import u7.WorkerHolder;

import java.util.concurrent.Executor;

public final class LoginRequestCallback implements RequestCallback {
    public final RequestCallback callback;

    public LoginRequestCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    public void onException(Throwable th) {
        this.callback.onException(th);
    }

    public void onFailed(int i) {
        this.callback.onFailed(i);
    }

    public void onSuccess(Object obj) {
        LoginInfo loginInfo = (LoginInfo) obj;
        // A success without a LoginInfo is turned into onFailed(-1).
        if (loginInfo == null) {
            this.callback.onFailed(-1);
            return;
        }
        AppConfig.account = loginInfo.getAccount();
        ViewFinder.refreshUserCache();
        LoginDataStore store = AppConfig.loginDataStore;
        store.getClass();
        String account = AppConfig.account;
        WorkerHolder holder;
        // The shared WorkerHolder is created under the class lock, so concurrent logins get one
        // instance.
        synchronized (WorkerHolder.class) {
            if (WorkerHolder.instance == null) {
                WorkerHolder.instance = new WorkerHolder(0);
            }
            holder = WorkerHolder.instance;
        }
        LoginSyncTask task = new LoginSyncTask(store, account);
        Executor executor = (Executor) holder.second;
        // If the holder has no executor, the sync task is skipped, but the login still reports
        // success.
        if (executor != null) {
            executor.execute(task);
        }
        this.callback.onSuccess(loginInfo);
    }
}
