/*
 * Config type bound to CameraXInitializer, with a nested Provider interface that supplies an
 * instance.
 */
package app.callback;

import camera.TargetConfig;

public final class CameraXConfigHolder implements TargetConfig<CameraXInitializer> {

    public interface Provider {
        CameraXConfigHolder getCameraXConfig();
    }
}
