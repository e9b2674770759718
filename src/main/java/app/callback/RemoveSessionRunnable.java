package app.callback;

import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.luck.picture.lib.PicturePlayAudioActivity;

import app.chat.input.RecentContactDeleter;

/**
 * One Runnable type covers several callbacks. The code selects the action, and target must have
 * the type that case casts to, or run throws ClassCastException.
 */
public final class RemoveSessionRunnable implements Runnable {

    public final int code;
    public final Object target;

    public RemoveSessionRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ((androidx.camera.core.j_2) target).getClass();
                throw null;
            case 1:
                ((Surface)target).release();
                break;
            case 2:
                WorkInitializer.b((WorkInitializer) target);
                break;
            case 3:
                ((AdsLoader)target).stop();
                break;
            case 4:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target);
                break;
            case 5:
                PicturePlayAudioActivity.f((PicturePlayAudioActivity) target);
                break;
            case 6:
                com.netease.nimlib.c.b.a_2.b((com.netease.nimlib.c.b.a_2) target);
                break;
            default:
                ((RecentContactDeleter) target).delegate.removeSession(true);
                break;
        }
    }
}
