/*
 * An RxJava consumer whose role depends on kind. Kinds 1 and 2 are doOnSubscribe hooks that call
 * onStart with the url. Kind 0 is the error handler of postJsonWithLifecycle and reports onFailure
 * with a code from ErrorCodeParser. With a null listener, every kind does nothing.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import errors.ErrorCodeParser;

public final class StartConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final HttpResponeListener listener;
    public final String url;

    public StartConsumer(HttpResponeListener httpResponeListener, String str, int kind) {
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
                // For kind 0 the value must be a Throwable. The Disposable that doOnSubscribe
                // passes reaches only kinds 1 and 2, which ignore it.
                Throwable th = (Throwable) obj;
                if (httpResponeListener == null) {
                    return;
                }
                httpResponeListener.onFailure(str, ErrorCodeParser.parse(th), th);
                return;
            case 1:
                HttpResponeListener httpResponeListener2 = this.listener;
                String str2 = this.url;
                if (httpResponeListener2 == null) {
                    return;
                }
                httpResponeListener2.onStart(str2);
                return;
            default:
                HttpResponeListener httpResponeListener3 = this.listener;
                String str3 = this.url;
                if (httpResponeListener3 == null) {
                    return;
                }
                httpResponeListener3.onStart(str3);
                return;
        }
    }
}
