/*
 * Consumer that takes a permission result as a Boolean. When it is true, it opens the activity's
 * camera, rotates the display 90 degrees, attaches the SurfaceHolder held in extra as the preview
 * display, and starts the preview. kind is stored but accept does not read it.
 */
package app.callback;

import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import io.reactivex.functions.Consumer;
import app.util.Logger;

import com.lannelio.woochat.agora.activities.VideoStrategyActivity;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceCallback implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SurfaceCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object o) {
        VideoStrategyActivity.PreviewSurfaceCallback callback = (VideoStrategyActivity.PreviewSurfaceCallback) target;
        SurfaceHolder holder = (SurfaceHolder) extra;
        // A null value fails on unboxing; false skips all camera work.
        Boolean granted = (Boolean) o;
        if (granted) {
            VideoStrategyActivity activity = callback.outer;
            (activity.camera = Camera.open(activity.cameraId)).setDisplayOrientation(90);
            Camera.Parameters parameters = activity.camera.getParameters();
            // The parameters are written back unchanged.
            activity.camera.setParameters(parameters);
            try {
                activity.camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("VideoStrategyActivity", "\u76f8\u673a\u8bbe\u7f6e\u9884\u89c8\u5931\u8d25");
            }
            activity.camera.startPreview();
        }
    }
}
