/*
 * Declares the config option key under which an I/O Executor is stored, for configs read through
 * ReadableConfig.
 */
package camera;

import androidx.camera.core.impl.ReadableConfig;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ReadableConfig {
    androidx.camera.core.impl.Config.Option ioExecutor = androidx.camera.core.impl.Config.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
