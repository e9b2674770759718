/*
 * Wraps a plain HttpResponeListener in HttpResponeListenerImpl2, so consumeDiamond's OkHttp path
 * can use the parseResponse that ResponseCallback calls. onStart, onSuccess, onFailure and
 * onFinished are passed unchanged to the wrapped listener.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

public final class ListenerDelegate extends HttpResponeListenerImpl2<Object> {
    /**
     * Must not be null. Every method calls it without a check, so the first callback, onStart in
     * consumeDiamond, would throw NullPointerException.
     */
    public final HttpResponeListener listener;

    public ListenerDelegate(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl2, com.lannelio.woodata.http.callback.HttpResponeListener
    public final void onFailure(String url, int code, Throwable error) {
        this.listener.onFailure(url, code, error);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl2, com.lannelio.woodata.http.callback.HttpResponeListener
    public final void onFinished() {
        this.listener.onFinished();
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl2, com.lannelio.woodata.http.callback.HttpResponeListener
    public final void onStart(String url) {
        this.listener.onStart(url);
    }

    @Override
    public final void onSuccess(String url, Object response) {
        this.listener.onSuccess(url, response);
    }
}
