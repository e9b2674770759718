package camera;

import androidx.camera.core.impl.k_2;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends k_2 {
    /**
     * Config key under which an Executor for I/O work is stored.
     */
    androidx.camera.core.impl.a_2 ioExecutor = new androidx.camera.core.impl.a_2("camerax.core.io.ioExecutor", Executor.class);
}
