/*
 * Watches the surface future of a SurfaceRequest. On success it links the deferrable surface's
 * future to the session-status completer; on cancellation it fails that completer with
 * RequestCancelledException, and on any other failure it completes it with null.
 */
package app.callback;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import checks.Preconditions;
import concurrent.FutureUtils;
import concurrent.ResultCallback;
import futures.FutureAdapter;
import support.ViewFinder;

public final class SurfaceFutureCallback implements ResultCallback {

    public final ListenableFuture<Void> deferrableFuture;
    public final FutureAdapter.Completer completer;
    public final String surfaceName;

    public SurfaceFutureCallback(FutureAdapter.AdapterFuture deferrableFuture,
                                 FutureAdapter.Completer completer, String surfaceName) {
        this.deferrableFuture = deferrableFuture;
        this.completer = completer;
        this.surfaceName = surfaceName;
    }

    @Override
    public void onSuccess(Object o) {
        // Hands the deferrable future and the completer to FutureUtils.propagate with the flag
        // true, running on the ViewFinder executor.
        FutureUtils.propagate(true, this.deferrableFuture, this.completer, ViewFinder.getExecutor());
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof CancellationException) {
            // The check fails if the completer had already been completed, so the cancellation
            // cannot be lost without notice.
            Preconditions.checkState(completer.setException(
                    new SurfaceRequest.RequestCancelledException(surfaceName + " cancelled.", t)),null);
        } else {
            // A failure other than cancellation still completes session status normally, so
            // SurfaceRequestCompletionListener then completes the result with null.
            completer.set(null);
        }
    }
}
