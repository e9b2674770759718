/*
 * Completes the result future of a SurfaceRequest from its session-status future. Cancellation
 * becomes cancellation of the result; every other outcome completes it with null.
 */
package app.callback;

import com.google.common.util.concurrent.ListenableFuture;

import checks.Preconditions;
import concurrent.ResultCallback;
import futures.FutureAdapter;

public final class SurfaceRequestCompletionListener implements ResultCallback {

    public final FutureAdapter.Completer<Void> resultCompleter;
    public final ListenableFuture<Void> resultFuture;

    public SurfaceRequestCompletionListener(FutureAdapter.Completer<Void> completer, FutureAdapter.AdapterFuture resultFuture) {
        this.resultCompleter = completer;
        this.resultFuture = resultFuture;
    }

    @Override
    public void onSuccess(Object o) {
        Void result = (Void) o;
        // The check fails if the result completer had already been completed.
        Preconditions.checkState(resultCompleter.set(null),null);
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof SurfaceRequest.RequestCancelledException) {
            // Cancels without interrupting; the check fails if the future was already done.
            Preconditions.checkState(resultFuture.cancel(false),null);
        } else {
            Preconditions.checkState(resultCompleter.set(null),null);
        }
    }
}
