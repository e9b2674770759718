/*
 * Declares option keys for a target's name, typed String, and for its class, typed Class. It also
 * declares resolveTargetName, which takes and returns a String and must be supplied by
 * implementations.
 */
package camera;

import androidx.camera.core.impl.ReadableConfig;

public interface TargetConfig<T> extends ReadableConfig {
    androidx.camera.core.impl.Config.Option TARGET_NAME = androidx.camera.core.impl.Config.Option.create("camerax.core.target.name", String.class);
    androidx.camera.core.impl.Config.Option targetClass = androidx.camera.core.impl.Config.Option.create("camerax.core.target.class", Class.class);

    String resolveTargetName(String name);
}
