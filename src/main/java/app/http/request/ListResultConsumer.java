/*
 * An RxJava consumer that passes a parsed result and the request url to the listener's onSuccess.
 * It does nothing when the listener is null.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class ListResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final HttpResponeListener listener;
    public final String url;

    public ListResultConsumer(HttpResponeListener httpResponeListener, String str, int kind) {
        this.kind = kind;
        this.listener = httpResponeListener;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 serves list requests and casts the value to List first. The cast runs before the
        // null check, so a value that is not a List throws ClassCastException even without a
        // listener. Any other kind passes the value on without a cast.
        switch (this.kind) {
            case 0:
                HttpResponeListener httpResponeListener = this.listener;
                String str = this.url;
                List<?> list = (List) obj;
                if (httpResponeListener == null) {
                    return;
                }
                httpResponeListener.onSuccess(str, list);
                return;
            default:
                HttpResponeListener httpResponeListener2 = this.listener;
                String str2 = this.url;
                if (httpResponeListener2 == null) {
                    return;
                }
                httpResponeListener2.onSuccess(str2, obj);
                return;
        }
    }
}
