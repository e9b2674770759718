/*
 * Response handler for the remote analytics post; both overrides only forward to
 * HttpResponeListenerImpl, so success and failure get the base class's handling.
 */
package analytics;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ObjectResponseListener extends HttpResponeListenerImpl<Object> {
    @Override
    public final void onSuccess(String msg, Object object) {
        super.onSuccess(msg, object);
    }

    @Override
    public final void onFailure(String msg, int code, Throwable e) {
        super.onFailure(msg, code, e);
    }
}
