// Stand-in store of the IM SDK (not an SDK class): one in-process state shared by every session
// of the process: the token registry, user infos, the logged-in account and the observers. It
// also serves AuthService, AuthServiceObserver, UserService, SdkLifecycleObserver and TeamService.
// registerAccount and setUserInfo are the hooks that the backend stand-in (and tests) fill.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingStore;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimStore implements AuthService, AuthServiceObserver, UserService, SdkLifecycleObserver, TeamService {
    static final NimStore INSTANCE = new NimStore();
    static NimStrings strings;
    static SDKOptions options;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    private static final Map<String, List<Observer>> observers = new HashMap<>();
    private static String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;

    /** Hook: lets account log in with token (the backend stand-in calls it when it hands out a token). */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /** Hook: the user info that UserService answers for account. */
    public static synchronized void setUserInfo(final String account, final String name) {
        users.put(account, new NimUserInfo() {
            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }
        });
    }

    /** The logged-in account, or null. */
    public static synchronized String account() {
        return account;
    }

    static Object service(Class<?> clazz) {
        if (clazz.isInstance(INSTANCE)) {
            return INSTANCE;
        }
        return clazz.isInstance(MsgStore.INSTANCE) ? MsgStore.INSTANCE : SignallingStore.INSTANCE;
    }

    /** Registers or unregisters an observer of one kind of event. */
    public static synchronized void observe(String kind, Observer observer, boolean register) {
        List<Observer> list = observers.get(kind);
        if (list == null) {
            observers.put(kind, list = new ArrayList<>());
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Reports event to every observer of kind, on the calling thread. */
    @SuppressWarnings("unchecked")
    public static void notify(String kind, Object event) {
        List<Observer> list;
        synchronized (NimStore.class) {
            list = observers.containsKey(kind) ? new ArrayList<>(observers.get(kind)) : new ArrayList<Observer>();
        }
        for (Observer observer : list) {
            observer.onEvent(event);
        }
    }

    /** A request whose outcome is known at once: setCallback reports it on the calling thread. */
    public static <T> InvocationFuture<T> result(final int code, final T value) {
        return new InvocationFuture<T>() {
            public void setCallback(RequestCallback<T> callback) {
                if (callback == null) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            }
        };
    }

    /** A request the SDK answers later (a history query): setCallback reports it on the main thread's next turn. */
    public static <T> InvocationFuture<T> later(final int code, final T value) {
        return callback -> new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> result(code, value).setCallback(callback));
    }

    private static void setStatus(StatusCode code) {
        status = code;
        notify("onlineStatus", code);
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        synchronized (NimStore.class) {
            String token = info == null ? null : tokens.get(info.getAccount());
            if (token == null || !token.equals(info.getToken())) {
                setStatus(StatusCode.PWD_ERROR);
                return result(token == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_EPASSWORD, null);
            }
            account = info.getAccount();
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        SignallingStore.INSTANCE.deliverPending(info.getAccount());
        MsgStore.INSTANCE.deliverPending(info.getAccount());
        return result(ResponseCode.RES_SUCCESS, info);
    }

    @Override
    public void logout() {
        synchronized (NimStore.class) {
            account = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("onlineStatus", observer, register);
        // As the SDK documents it: a new observer is told the current status at once.
        if (register) {
            observer.onEvent(status);
        }
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(users.values());
    }

    @Override
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        if (register) {
            observer.onEvent(true);
        }
    }

    @Override
    public void refreshTeamMessageReceipt(List<IMMessage> messages) {
    }
}
