package com.lannelio.woodata.http.callback;

/**
 * Listener with empty callbacks; subclasses override only what they need.
 */
public class HttpResponeListenerImpl<T> implements HttpResponeListener<T> {

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, T result) {
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
    }

    @Override
    public void onFinished() {
    }
}
