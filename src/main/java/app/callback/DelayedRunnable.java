package app.callback;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.netease.nimlib.net.trace.TraceRoute;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.util.concurrent.atomic.AtomicInteger;

import app.chat.input.BaseMsgBoxFragment;

/**
 * The code selects the action, and target and arg must match that case's casts. Every code outside
 * 0 to 7 falls to the default branch.
 */
public final class DelayedRunnable implements Runnable {

    public final int code;
    public final Object target;
    public final Object arg;

    public DelayedRunnable(int code, Object target, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ((androidx.camera.view.g_2) target).a((SurfaceRequest.TransformationInfo) arg);
                break;
            case 1:
                ((OutputRequest.InfoDispatcher) target).listener.onInfoChanged((OutputRequest.Info) arg);
                break;
            case 2: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                String str = (String) arg;
                AtomicInteger surfaceCount = DeferrableSurface.e;
                deferrableSurface.getClass();
                try {
                    // get() blocks until the surface's future completes. The counter is
                    // decremented only if get() returns normally.
                    deferrableSurface.d.get();
                    deferrableSurface.c(DeferrableSurface.f.decrementAndGet(), DeferrableSurface.e.get(), "Surface terminated");
                } catch (Exception exception) {
                    // arg carries a stack trace string, which is logged with the failure so the
                    // message shows where the surface came from.
                    String msg = "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str;
                    Log.e(LogUtil.truncateTag("DeferrableSurface"), msg, null);
                    // The exception is built while holding deferrableSurface.a. It is always
                    // thrown, so a failed termination never reaches the break.
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.b, 0), exception);
                    }
                }
                break;
            }
            case 3:
                JobInfoSchedulerService.a((JobInfoSchedulerService)target, (JobParameters) arg);
                break;
            case 4:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) arg);
                break;
            case 5:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (DecoderCounters) arg);
                break;
            case 6:
                TraceRoute.d((TraceRoute) target, (TraceRoute.b_2) arg);
                break;
            case 7: {
                Fragment fragment = (BaseMsgBoxFragment) target;
                Runnable r = (Runnable) arg;
                Handler handler = BaseMsgBoxFragment.handler;
                // The runnable in arg is dropped, not deferred, when the fragment is no longer
                // added. It never runs against a detached fragment.
                if(fragment.isAdded()){
                    r.run();
                }
                break;
            }
            default:
                ((HttpResponeListenerImpl2)target).onStart((String) arg);
                break;
        }
    }
}
