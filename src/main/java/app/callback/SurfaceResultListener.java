/*
 * Registered by SurfaceRequest.provideSurface on the session-status future, on the caller's
 * executor. It tells the listener the outcome for one surface by wrapping it in a
 * PlayerStateListener with code 0 on success or code 1 on cancellation.
 */
package app.callback;

import android.view.Surface;

import app.http.request.ResultConsumer;
import checks.Preconditions;
import concurrent.ResultCallback;

public final class SurfaceResultListener implements ResultCallback {
    public final ResultConsumer resultListener;
    public final Surface surface;

    /**
     * The listener is stored under its ResultConsumer type and cast back to its original type at
     * each call.
     */
    public SurfaceResultListener(final androidx.camera.view.l_2 resultListener, final Surface surface) {
        this.resultListener = resultListener;
        this.surface = surface;
    }

    public void onSuccess(Object result) {
        final ResultConsumer resultListener = this.resultListener;
        final Surface surface = this.surface;
        ((androidx.camera.view.l_2) resultListener).accept(new PlayerStateListener(0,surface));
    }

    @Override
    public void onFailure(final Throwable t) {
        // Any failure other than RequestCancelledException fails this check before the listener is
        // called, and the message includes the failure.
        Preconditions.checkState(t instanceof SurfaceRequest.RequestCancelledException, "Camera surface session should only fail with request cancellation. Instead failed due to:\n" + t);
        final ResultConsumer resultListener = this.resultListener;
        final Surface surface = this.surface;
        ((androidx.camera.view.l_2) resultListener).accept(new PlayerStateListener(1,surface));
    }
}
