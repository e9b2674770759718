package social;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

import app.util.helper.ListenerRegistry;

/**
 * Answer of one follow request: hands the outcome to the handler registered under the screen's tag
 * and the request's key, then drops that handler.
 */
public final class FollowResultCallback extends HttpResponeListenerImpl<Object> {
    public final ListenerRegistry registry;
    public final String tag;
    public final Object key;

    public FollowResultCallback(ListenerRegistry registry, String tag, Object key) {
        this.registry = registry;
        this.tag = tag;
        this.key = key;
    }

    private ListenerRegistry.PrimaryResultListener take() {
        HashMap<Object, ListenerRegistry.PrimaryResultListener> map = registry.primaryListeners.get(tag);
        return map == null ? null : map.remove(key);
    }

    @Override
    public void onSuccess(String url, Object result) {
        ListenerRegistry.PrimaryResultListener handler = take();
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        ListenerRegistry.PrimaryResultListener handler = take();
        if (handler != null) {
            handler.onFailure();
        }
    }
}
