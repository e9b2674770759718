/*
 * AsyncFunction whose branch is chosen by kind, with first and second holding the objects that
 * branch casts; the input argument is ignored. Kind 0 starts CameraX initialisation on a
 * CameraXInitializer with a Context. Any other kind issues an ImageCapture take-picture request
 * that ends in a future mapped by ResultMapper kind 0.
 */
package app.callback;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CaptureStage;

import app.ui.binding.AppConfig;
import camera.StageProvider;
import executors.ViewFinder;
import futures.AsyncFunction;
import futures.Futures;
import futures.ImmediateFuture;
import futures.ListFuture;
import support.CallbackFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FutureChain implements AsyncFunction {
    /**
     * For kind 0, first must be a CameraXInitializer and second a Context. For other kinds, first
     * must be an ImageCapture and second is not read.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FutureChain(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public ListenableFuture apply(Object input) {
        switch (kind) {
            case 0:
                CameraXInitializer cameraX = (CameraXInitializer) first;
                Context context = (Context) second;
                // The check and the update happen under one monitor, so two concurrent calls
                // cannot both see state 1.
                synchronized (cameraX.lock) {
                    // A second call on the same instance fails here because initState is already
                    // 2.
                    AppConfig.checkState(cameraX.initState == 1, "CameraX.initInternal() should only be called once per instance");
                    cameraX.initState = 2;
                    return CallbackFuture.getFuture(new SurfaceCallback(0, cameraX, context));
                }

            default:
                ImageCapture imageCapture = (ImageCapture) first;
                // "ImageCapture" is 12 characters, so the tag is never shortened.
                Log.d(LogUtil.truncateTag("ImageCapture"), "issueTakePicture", null);
                ArrayList captureList = new ArrayList();
                ArrayList processList = new ArrayList();
                StageProvider bundle = imageCapture.j(CaptureBundles.createDefaultBundle());
                // A bundle with more than one stage gives an already-failed future, so the caller
                // sees the IllegalArgumentException through the future rather than as a thrown
                // exception.
                if (((CaptureBundles.CaptureBundle) bundle).stages.size() > 1) {
                    return new ImmediateFuture.Failed(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
                }
                Iterator<CaptureStage> it = ((CaptureBundles.CaptureBundle) bundle).stages.iterator();
                if (it.hasNext()) {
                    CaptureStage stage = it.next();
                    new androidx.camera.core.impl.c_2.a_2();
                    throw null;
                }
                List list = captureList;
                imageCapture.b();
                // The collected futures are gathered by ListFuture and mapped by ResultMapper kind
                // 0, with ViewFinder.directExecutor() used for both steps.
                return Futures.transform(new ListFuture(new ArrayList(list), ViewFinder.directExecutor()), new ResultMapper(0), ViewFinder.directExecutor());
        }
    }


}
