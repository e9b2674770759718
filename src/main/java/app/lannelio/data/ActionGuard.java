package app.lannelio.data;

import android.text.TextUtils;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.http.request.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Guards VIP-only actions: it asks the backend for the login user's VIP state once and hands it to
 * the callbacks that pages pass in, keyed by the page's toString(). Callbacks of a page are dropped
 * when the page goes away, so a late answer never reaches a dead view.
 */
public final class ActionGuard {

    /** Backend path that answers the login user's VIP state. */
    public static final String PATH_VIP_STATE = "/vip/state";

    /** VIP state of the login user: 1 VIP, 0 not VIP, -1 not known yet. */
    public int state = -1;

    /** End of the VIP time, in milliseconds since the epoch. */
    public long timestamp;

    /** Id of the state request whose answer {@link #state} holds; -1 after logout, so the next check asks again. */
    public int lastActionId = -1;

    private int nextRequestId;
    private boolean loading;

    /** Callbacks waiting for the next answer, per page key. */
    private final HashMap<String, List<ActionCallback>> pending = new HashMap<>();

    /** Callbacks told of every state the guard learns, per page key. */
    private final HashMap<String, List<ActionCallback>> registered = new HashMap<>();

    /**
     * What a guarded action gets: the state when it is known, or a failure when the backend could
     * not tell. Callers name the two outcomes in their own words; each overrides the ones it needs.
     */
    public interface ActionCallback {
        default void onResult(int state) {}
        default void onStatusChanged(int status) {}
        default void onSelected(int index) {}
        default void onGranted(int code) {}
        default void onPass(int state) {}
        default void onAllowed(int vipLevel) {}

        default void onFailed() {}
        default void onCancel() {}
        default void onCleared() {}
        default void onDefault() {}
        default void onDenied() {}
        default void onReject() {}

        /** Called last, after either outcome. */
        default void onComplete() {}
    }

    /** Answer of {@link #PATH_VIP_STATE}. */
    public static final class VipState {
        public int vip;
        public long vipEndTime;
    }

    public static final class ActionGuardHolder {
        public static final ActionGuard INSTANCE = new ActionGuard();
        public static final ActionGuard instance = INSTANCE;
    }

    public static final class Holder {
        public static final ActionGuard INSTANCE = ActionGuardHolder.INSTANCE;
        public static final ActionGuard instance = INSTANCE;
    }

    private boolean known() {
        return state != -1 && lastActionId != -1;
    }

    /** Gives the callback the state now when it is known, else asks the backend and answers later. */
    public void check(String key, ActionCallback callback) {
        if (known()) {
            if (callback != null) {
                deliver(callback, state);
            }
            return;
        }
        if (callback != null) {
            add(pending, key, callback);
        }
        fetch();
    }

    public void execute(String key, ActionCallback callback) {
        check(key, callback);
    }

    public void guard(String key, ActionCallback callback) {
        check(key, callback);
    }

    public void request(String key, ActionCallback callback) {
        check(key, callback);
    }

    /** Keeps the callback for every later state change and gives it the current state. */
    public void register(String key, ActionCallback callback) {
        add(registered, key, callback);
        check(key, callback);
    }

    /** Forgets the known state and asks the backend again; every registered callback hears the answer. */
    public void notifyStateChanged(String key, ActionCallback callback) {
        state = -1;
        loading = false;
        check(key, callback);
    }

    public void onPageCreate(String key, ActionCallback callback) {
        check(key, callback);
    }

    public void onPageDestroy(String key) {
        clearCallbacks(key);
    }

    public void unregister(String key) {
        clearCallbacks(key);
    }

    public void release(String key) {
        clearCallbacks(key);
    }

    public void cancel(String key) {
        clearCallbacks(key);
    }

    public void clearFor(String key) {
        clearCallbacks(key);
    }

    /** Drops every callback of the page; an empty key does nothing. */
    public void clearCallbacks(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        pending.remove(key);
        registered.remove(key);
    }

    private static void add(HashMap<String, List<ActionCallback>> map, String key, ActionCallback callback) {
        List<ActionCallback> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(callback);
    }

    private void fetch() {
        if (loading) {
            return;
        }
        loading = true;
        final int requestId = ++nextRequestId;
        StateListener listener = new StateListener(this, requestId);
        requestState(listener);
    }

    /** Sends the state request; the answer reaches the listener on the main thread. */
    private void requestState(StateListener listener) {
        HttpHelper.postJson(PATH_VIP_STATE, new Object(), VipState.class, listener);
    }

    /** Applies an answer: only the newest request counts. */
    void onAnswer(int requestId, VipState answer) {
        if (requestId != nextRequestId) {
            return;
        }
        loading = false;
        if (answer == null) {
            HashMap<String, List<ActionCallback>> waiting = takePending();
            for (List<ActionCallback> list : waiting.values()) {
                for (ActionCallback callback : list) {
                    fail(callback);
                }
            }
            return;
        }
        state = answer.vip;
        timestamp = answer.vipEndTime;
        lastActionId = requestId;
        HashMap<String, List<ActionCallback>> waiting = takePending();
        ArrayList<ActionCallback> told = new ArrayList<>();
        for (List<ActionCallback> list : waiting.values()) {
            for (ActionCallback callback : list) {
                deliver(callback, state);
                told.add(callback);
            }
        }
        for (List<ActionCallback> list : new ArrayList<>(registered.values())) {
            for (ActionCallback callback : new ArrayList<>(list)) {
                if (!told.contains(callback)) {
                    deliver(callback, state);
                }
            }
        }
    }

    private HashMap<String, List<ActionCallback>> takePending() {
        HashMap<String, List<ActionCallback>> waiting = new HashMap<>(pending);
        pending.clear();
        return waiting;
    }

    private static void deliver(ActionCallback callback, int state) {
        callback.onResult(state);
        callback.onStatusChanged(state);
        callback.onSelected(state);
        callback.onGranted(state);
        callback.onPass(state);
        callback.onAllowed(state);
        callback.onComplete();
    }

    private static void fail(ActionCallback callback) {
        callback.onFailed();
        callback.onCancel();
        callback.onCleared();
        callback.onDefault();
        callback.onDenied();
        callback.onReject();
        callback.onComplete();
    }

    /** Hands the backend's answer, or its failure, back to the guard. */
    static final class StateListener extends HttpResponeListenerImpl<VipState> {
        private final ActionGuard guard;
        private final int requestId;

        StateListener(ActionGuard guard, int requestId) {
            this.guard = guard;
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(String url, VipState result) {
            guard.onAnswer(requestId, result);
        }

        @Override
        public void onFailure(String url, int code, Throwable error) {
            guard.onAnswer(requestId, null);
        }
    }
}
