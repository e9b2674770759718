/*
 * An RxJava consumer used as both the success handler and the error handler of the HttpHelper and
 * ApiRequests pipelines. Kind 0 passes the parsed value to onSuccess. Kinds 1 and 2 treat the
 * value as a Throwable and report onFailure with a code from ErrorCodeParser. Each kind returns
 * without doing anything when the listener is null.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import errors.ErrorCodeParser;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final HttpResponeListener listener;
    public final String url;

    public ResultConsumer(HttpResponeListener httpResponeListener, String str, int kind) {
        this.kind = kind;
        this.listener = httpResponeListener;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                HttpResponeListener httpResponeListener = this.listener;
                String str = this.url;
                if (httpResponeListener == null) {
                    return;
                }
                httpResponeListener.onSuccess(str, obj);
                return;
            case 1:
                HttpResponeListener httpResponeListener2 = this.listener;
                String str2 = this.url;
                // The cast needs this instance to be subscribed as an onError handler. Kind 1
                // serves list requests and kind 2 serves matchClient; both behave the same.
                Throwable th = (Throwable) obj;
                if (httpResponeListener2 == null) {
                    return;
                }
                httpResponeListener2.onFailure(str2, ErrorCodeParser.parse(th), th);
                return;
            default:
                HttpResponeListener httpResponeListener3 = this.listener;
                String str3 = this.url;
                Throwable th2 = (Throwable) obj;
                if (httpResponeListener3 == null) {
                    return;
                }
                httpResponeListener3.onFailure(str3, ErrorCodeParser.parse(th2), th2);
                return;
        }
    }
}
