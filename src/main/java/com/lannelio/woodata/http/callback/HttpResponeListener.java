package com.lannelio.woodata.http.callback;

/**
 * Callbacks of one HTTP request: onStart when it is sent, then onSuccess with the parsed result
 * or onFailure with an error code and the cause, and onFinished at the end.
 */
public interface HttpResponeListener<T> {
    void onStart(String url);

    void onSuccess(String url, T result);

    void onFailure(String url, int code, Throwable error);

    void onFinished();
}
