/*
 * Relays an HTTP result to the PrimaryResultListener registered in registry.primaryListeners under
 * key and then subKey. The lookup happens when the response arrives, so a listener removed before
 * then is skipped and a replaced one gets the result; a missing inner map or listener is ignored.
 * The failure's url, code and throwable are not passed on, and start and finish do nothing.
 */
package app.util.helper;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class PrimaryActionCallback
        implements HttpResponeListener<Object> {
    public final ListenerRegistry registry;
    public final Object key;
    public final Object subKey;

    public PrimaryActionCallback(ListenerRegistry registry, String key, Object subKey) {
        this.registry = registry;
        this.key = key;
        this.subKey = subKey;
    }

    @Override
    public void onStart(String url) {}
    @Override
    public void onSuccess(String url, Object result) {
        if (registry.primaryListeners != null &&
            registry.primaryListeners.get(key) != null &&
            registry.primaryListeners.get(key).get(subKey) != null) {
            registry.primaryListeners.get(key).get(subKey).onSuccess();
        }
    }
    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        if (registry.primaryListeners != null &&
            registry.primaryListeners.get(key) != null &&
            registry.primaryListeners.get(key).get(subKey) != null) {
            registry.primaryListeners.get(key).get(subKey).onFailure();
        }
    }
    @Override
    public void onFinished() {}
}
