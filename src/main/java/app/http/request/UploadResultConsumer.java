/*
 * Handles uploadFile's outcome for an UpFileListener. Kind 0 is the success handler and passes the
 * parsed value to onSuccess. Any other kind is the error handler and reports onFailure with a code
 * from ErrorCodeParser. Nothing happens when the listener is null, and no finishing callback
 * follows either outcome.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.UpFileListener;

import errors.ErrorCodeParser;

public final class UploadResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final UpFileListener listener;
    public final String url;

    public UploadResultConsumer(UpFileListener upFileListener, String str, int kind) {
        this.kind = kind;
        this.listener = upFileListener;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                UpFileListener upFileListener = this.listener;
                String str = this.url;
                if (upFileListener != null) {
                    upFileListener.onSuccess(str, obj);
                    return;
                }
                return;
            default:
                UpFileListener upFileListener2 = this.listener;
                String str2 = this.url;
                // uploadFile uses this branch with kind 1 as the error handler, so the value must
                // be a Throwable.
                Throwable th = (Throwable) obj;
                if (upFileListener2 == null) {
                    return;
                }
                upFileListener2.onFailure(str2, ErrorCodeParser.parse(th), th);
                return;
        }
    }
}
