/*
 * Does the same for registry.secondaryListeners: on success or failure it looks up the
 * SecondaryResultListener under key and then subKey at that moment and calls the matching method.
 * An absent entry at either level makes the result a no-op. The URL, error code and throwable stay
 * here, and onStart and onFinished are empty.
 */
package app.util.helper;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class SecondaryActionCallback
        implements HttpResponeListener<Object> {
    public final ListenerRegistry registry;
    public final Object key;
    public final Object subKey;

    public SecondaryActionCallback(ListenerRegistry registry, String key, Object subKey) {
        this.registry = registry;
        this.key = key;
        this.subKey = subKey;
    }

    @Override
    public void onStart(String url) { }

    @Override
    public void onSuccess(String url, Object result) {
        if (registry.secondaryListeners != null &&
            registry.secondaryListeners.get(key) != null &&
            registry.secondaryListeners.get(key).get(subKey) != null) {
            registry.secondaryListeners.get(key).get(subKey).onSuccess();
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        if (registry.secondaryListeners != null &&
            registry.secondaryListeners.get(key) != null &&
            registry.secondaryListeners.get(key).get(subKey) != null) {
            registry.secondaryListeners.get(key).get(subKey).onFailure();
        }
    }

    @Override
    public void onFinished() { }
}
