/*
 * A doFinally action that calls the listener's onFinished when a request stream ends, whether by
 * success, error or disposal. A null listener is skipped.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class FinishRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final HttpResponeListener listener;

    public FinishRunnable(HttpResponeListener httpResponeListener, int kind) {
        this.kind = kind;
        this.listener = httpResponeListener;
    }

    @Override
    public final void run() {
        // HttpHelper passes kind 0 and matchClient passes kind 1; both branches do the same thing.
        switch (this.kind) {
            case 0:
                HttpResponeListener listener = this.listener;
                if (listener != null) {
                    listener.onFinished();
                    return;
                }
                return;
            default:
                HttpResponeListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onFinished();
                    return;
                }
                return;
        }
    }
}
