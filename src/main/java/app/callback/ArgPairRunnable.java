/*
 * Lets one Runnable type carry any one of a fixed set of deferred calls. The constructor stores an
 * integer selector and two objects, and run() switches on the selector, casts target and arg to
 * the types that branch expects and makes exactly one call. The selector, target type and arg type
 * must agree, or run() fails with ClassCastException on whatever thread executes it.
 */
package app.callback;

import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageSaver;
import androidx.camera.core.c_2$a;
import androidx.camera.view.PreviewView$a;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.luck.picture.lib.PictureSelectorActivity;
import com.netease.nimlib.net.trace.TraceRoute;

import camera.ImageReaderSource;

public final class ArgPairRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 11, negatives included, reaches the
     * default branch, which expects a TraceRoute target and a String arg.
     */
    public final int code;
    public final Object target;
    public final Object arg;

    public ArgPairRunnable(int code, Object target, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ((ImageReaderSource.Listener)arg).onImageAvailable((ImageReaderWrapper) target);
                break;
            case 1: {
                ImageSaver.b_2 savedCallback = ((ImageSaver)target).e;
                ((c_2$a) savedCallback).val$a.onImageSaved(new androidx.camera.core.c_2.m_2());
                break;
            }
            case 2:
                ((ImageReaderSource.Listener)arg).onImageAvailable(null);
                break;
            case 3:
                ((androidx.camera.view.g_2) target).a((SurfaceRequest.TransformationInfo) arg);
                break;
            case 4: {
                PreviewView$a surfaceProvider = (PreviewView$a)target;
                Object obj = arg;
                surfaceProvider.this$0.h.a((SurfaceRequest) obj);
                break;
            }
            case 5: {
                androidx.camera.view.m_2 surfaceViewImpl = (androidx.camera.view.m_2) target;
                SurfaceRequest request = (SurfaceRequest) arg;
                androidx.camera.view.m_2.a_2 surfaceCallback = surfaceViewImpl.e;
                // The helper's a() runs before the new request and resolution are stored, so it
                // sees the previous values; the flag d_3 is then cleared for the new request.
                surfaceCallback.a();
                surfaceCallback.b = request;
                Size resolution = request.resolution;
                surfaceCallback.a = resolution;
                surfaceCallback.d_3 = false;
                // When b() returns false, the holder's fixed size is set to the requested
                // resolution, for example 1920 by 1080, after logging that a new surface is
                // awaited.
                if (!surfaceCallback.b()) {
                    Log.d(LogUtil.truncateTag("SurfaceViewImpl"), "Wait for new Surface creation.", null);
                    surfaceCallback.this$0.d_3.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                break;
            }

            case 6:
                // Branches 6 to 8 forward decoder counters or a DRM listener to the static helpers
                // of the player's event dispatchers.
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) target, (DecoderCounters) arg);
                break;
            case 7:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) arg);
                break;
            case 8:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher)target, (DecoderCounters) arg);
                break;
            case 9:
                PictureSelectorActivity.f((PictureSelectorActivity) target, (String) arg);
                break;
            case 10:
                com.netease.nimlib.d.c.c.i_2.d((com.netease.nimlib.d.e.c.q_2)target, (com.netease.nimlib.d.e.a_2) arg);
                break;
            case 11:
                com.netease.nimlib.net.a.d.b_2.b_3.a((com.netease.nimlib.net.a.d.b_2.b_3) target,
                        (com.netease.nimlib.net.a.d.a_2.a_3) arg);
                break;
            default:
                TraceRoute.b((TraceRoute) target, (String) arg);
                break;
        }
    }
}
