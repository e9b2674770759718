/*
 * Moves platform ImageReader notifications onto an executor. Each notification posts an
 * ArgPairRunnable with code 0, which calls the stored listener with the stored wrapper on the
 * executor's thread; the ImageReader argument itself is not forwarded.
 */
package app.callback;

import android.media.ImageReader;

import java.util.concurrent.Executor;

import camera.ImageReaderSource;
import executors.ImageExecutor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener{
    public final ImageReaderWrapper processor;
    public final Executor executor;
    public final ImageReaderSource.Listener callback;

    public ImageAvailableDispatcher(ImageReaderWrapper processor, ImageExecutor executor, ImageReaderSource.Listener callback) {
        this.processor = processor;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        // A null processor fails here on the callback thread, before anything is posted.
        processor.getClass();
        executor.execute(new ArgPairRunnable(0, processor, callback));
    }
}
