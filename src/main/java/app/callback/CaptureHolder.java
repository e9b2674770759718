/*
 * Capture callback that keeps the CaptureSettings it was built with.
 */
package app.callback;

import camera.CaptureCallback;
import camera.CaptureSettings;

public final class CaptureHolder extends CaptureCallback {
    public final CaptureSettings config;

    public CaptureHolder(CaptureSettings config) {
        this.config = config;
    }
}
