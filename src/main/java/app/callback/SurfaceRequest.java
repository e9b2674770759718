/*
 * Builds three linked futures on construction: a result future, a session-status future and a
 * surface future. Each future is created through a resolver that stores its completer in an
 * AtomicReference, which is read back right after getFuture returns. Callbacks chain them: the
 * surface future feeds session status through SurfaceFutureCallback, and session status feeds the
 * result through SurfaceRequestCompletionListener. provideSurface completes the surface future and
 * reports the outcome to a listener on the caller's executor.
 */
package app.callback;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.auto.value.AutoValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import checks.Preconditions;
import concurrent.FutureUtils;
import executors.ListenerExecutor;
import futures.FutureAdapter;
import support.ViewFinder;

/**
 * Request from the camera for a {@link Surface} of a given size, tracking the surface
 * and the session status through futures.
 */
public final class SurfaceRequest {

    /**
     * SurfaceRequestCompletionListener cancels the result future when it sees this type, and
     * SurfaceResultListener accepts no other failure.
     */
    public static final class RequestCancelledException extends RuntimeException {

        public RequestCancelledException(String message, Throwable cause) {
            super(message, cause);
        }
    }


    public final Size resolution;


    public final DeferrableSurface deferrableSurface;
    public final FutureAdapter.AdapterFuture surfaceFuture;
    public final FutureAdapter.Completer<Surface> surfaceCompleter;


    public final FutureAdapter.AdapterFuture sessionStatusFuture;
    public final FutureAdapter.Completer<Void> resultCompleter;


    public final CameraInternal camera;

    public final boolean validated;
    public TransformationInfo transformationInfo;


    public TransformationInfoListener transformationInfoListener;


    public Executor executor;


    public SurfaceRequest(Size resolution, CameraInternal camera,
                          boolean validated) {
        this.resolution = resolution;
        this.camera = camera;
        this.validated = validated;

        // Used as the label for every resolver and in the cancellation message, for example
        // "SurfaceRequest[size: 640x480, id: 12345]".
        String sectionName = "SurfaceRequest[size: " + resolution + ", id: " + this.hashCode() + "]";

        // Each resolver stores the completer of its future in the given reference
        AtomicReference resultCompleterReference = new AtomicReference<>(null);
        FutureAdapter.AdapterFuture resultFuture = FutureAdapter.getFuture(
                new CompleterResolver(1, resultCompleterReference, sectionName));
        FutureAdapter.Completer<Void> capturedResultCompleter =
                (FutureAdapter.Completer<Void>) resultCompleterReference.get();
        capturedResultCompleter.getClass();
        resultCompleter = capturedResultCompleter;

        AtomicReference sessionStatusResultCompleter = new AtomicReference<>(null);
        this.sessionStatusFuture = FutureAdapter.getFuture(
                new SessionStatusResolver(sessionStatusResultCompleter, sectionName));
        // The result future follows session status: success or non-cancellation failure completes
        // it with null, and cancellation cancels it.
        FutureUtils.addCallback(sessionStatusFuture, new SurfaceRequestCompletionListener(resultCompleter,
                resultFuture), ViewFinder.getExecutor());
        FutureAdapter.Completer capturedSessionStatusCompleter =
                (FutureAdapter.Completer) sessionStatusResultCompleter.get();
        capturedSessionStatusCompleter.getClass();


        AtomicReference surfaceResultCompleter = new AtomicReference<>(null);
        this.surfaceFuture = FutureAdapter.getFuture(new MsgSendLayout(1, surfaceResultCompleter, sectionName));

        FutureAdapter.Completer<Surface> capturedSurfaceCompleter =
                (FutureAdapter.Completer<Surface>) surfaceResultCompleter.get();
        capturedSurfaceCompleter.getClass();
        surfaceCompleter = capturedSurfaceCompleter;

        deferrableSurface = new DeferrableSurface() {
        };

        // The surface future's callback receives the deferrable surface's future and the
        // session-status completer, so a delivered surface ties session status to that deferrable
        // surface.
        final FutureAdapter.AdapterFuture deferrableSurfaceFuture = deferrableSurface.b();
        FutureUtils.addCallback(this.surfaceFuture,
                new SurfaceFutureCallback(deferrableSurfaceFuture, capturedSessionStatusCompleter, sectionName),
                ViewFinder.getExecutor());

        SurfaceRequestTask surfaceRequestTask = new SurfaceRequestTask(this, 0);
        ListenerExecutor listenerExecutor = ViewFinder.getExecutor();
        // SurfaceRequestTask with code 0 runs on the ViewFinder executor once the deferrable
        // surface's future completes.
        deferrableSurfaceFuture.delegate.addListener(surfaceRequestTask, listenerExecutor);
    }

    public final void provideSurface(final Surface surface,
                                     Executor executor, final androidx.camera.view.l_2 resultListener) {

        // If set succeeds, or the request was cancelled, the listener is told when session status
        // completes. Otherwise an earlier call already supplied a surface. For example, a second
        // call finds the future done, gets the first value, and the listener is given this call's
        // own surface with code 3. If that get fails, RechargeListener with code 3 runs instead.
        if (surfaceCompleter.set(surface) || surfaceFuture.isCancelled()) {

            FutureUtils.addCallback(sessionStatusFuture, new SurfaceResultListener(resultListener, surface),
                    executor);
        } else {
            Preconditions.checkState(surfaceFuture.isDone(),null);
            try {
                Object o=surfaceFuture.get();
                executor.execute(new DualArgSwitchRunnable(1, resultListener, surface));
            } catch (InterruptedException | ExecutionException exception) {
                executor.execute(new RechargeListener(3, resultListener, surface));

            }
        }
    }

    /**
     * Result code and surface as an AutoValue pair.
     */
    @AutoValue
    public abstract static class SurfaceResult {

        public abstract int getResultCode();

        public abstract Surface getSurface();
    }

    /**
     * Target rotation, crop rectangle and rotation degrees as an AutoValue value.
     */
    @AutoValue
    public abstract static class TransformationInfo {

        public abstract int getTargetRotation();

        public abstract Rect getCropRect();

        public abstract int getRotationDegrees();
    }
    /**
     * Declares no methods; it only types the transformationInfoListener field.
     */
    public interface TransformationInfoListener {


    }

}
