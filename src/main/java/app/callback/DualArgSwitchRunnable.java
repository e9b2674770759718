/*
 * Lets one Runnable type carry one of several deferred calls, chosen by code. Each branch casts
 * target and arg to its own types, so a mismatched pair fails with ClassCastException when run.
 * SurfaceRequest.provideSurface posts branch 1 when the surface was already delivered, and the
 * camera registry's release bookkeeping relies on branch 2.
 */
package app.callback;

import android.view.Surface;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.c_2$b;
import androidx.camera.core.impl.CameraInternal;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.rxjava.rxlife.AbstractLifecycle;

import camera.CameraRegistry;

public final class DualArgSwitchRunnable implements Runnable {

    public final int code;
    public final Object target;
    public final Object arg;

    public DualArgSwitchRunnable(int code, Object target, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0: {
                ((androidx.camera.core.c_2)target).getClass();
                // Builds an ImageCaptureException with error code 4 and a message that includes
                // the target's string form, then hands it to the error callback held in arg.
                ImageCaptureException error = new ImageCaptureException(4, "Not bound to a valid Camera [" + target + "]", null);
                ((c_2$b)arg).val$d.onError(error);
                break;
            }
            case 1:
                ((androidx.camera.view.l_2) target).accept(new PlayerStateListener(3, (Surface) arg));
                break;
            case 2: {
                CameraRegistry registry = (CameraRegistry) target;
                CameraInternal camera = (CameraInternal) arg;
                // Runs under the registry lock so removal and the empty check happen together. For
                // example, with two cameras releasing, the first task leaves one entry and the
                // release future stays pending, and the second empties the set and completes it
                // with null. The completer is completed before its field is cleared, since the
                // cleared field could not be used afterwards.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(camera);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.releaseCompleter.set(null);
                        registry.releaseCompleter = null;
                        registry.releaseFuture = null;
                    }
                }
                break;
            }
            case 3:
                // Branches 3 to 8 forward their pair to static helpers of the player's dispatchers
                // or the messaging library.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher)target, (DecoderCounters) arg);
                break;
            case 4:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) arg);
                break;
            case 5:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher)target, (Surface) arg);
                break;
            case 6:
                com.netease.nimlib.d.c.b_2.a((com.netease.nimlib.d.c.b_2) target, (com.netease.nimlib.d.e.a_2) arg);
                break;
            case 7:
                TraceRoute.a((TraceRoute) target, (TraceRoute.b_2) arg);
                break;
            case 8:
                com.netease.nimlib.p.d.a((com.netease.nimlib.p.d) target, (NotificationFoldStyle) arg);
                break;
            default:
                // Any other code, negatives included, passes target and the untyped arg to the
                // lifecycle helper.
                AbstractLifecycle.a((AbstractLifecycle) target, arg);
                break;
        }
    }
}
