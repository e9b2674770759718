/*
 * Turns one image-available notification into the result of a future: an acquired image completes
 * the completer, and a missing image or an IllegalStateException completes it exceptionally.
 */
package app.callback;

import camera.ImageReaderSource;
import futures.FutureAdapter;

public final class ImageCallback implements ImageReaderSource.Listener {
    public final FutureAdapter.Completer completer;

    public ImageCallback(FutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onImageAvailable(ImageReaderSource imageReader) {
        try {
            androidx.camera.core.h image = imageReader.acquireImage();
            if (image != null) {
                // If set returns false, the future was already done or cancelled and will not hand
                // this image out, so it is closed here.
                if (!this.completer.set(image)) {
                    image.close();
                }
                return;
            }

            // A null image is reported as an IllegalStateException, so callers see the same
            // exception type as when acquisition itself throws.
            this.completer.setException(new IllegalStateException("Unable to acquire image"));
        } catch (IllegalStateException e) {
            this.completer.setException(e);
        }
    }
}
