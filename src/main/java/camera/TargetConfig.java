package camera;

import androidx.camera.core.impl.k_2;

public interface TargetConfig<T> extends k_2 {
    /**
     * Config keys for a target's name (a String) and its class.
     */
    androidx.camera.core.impl.a_2 TARGET_NAME = new androidx.camera.core.impl.a_2("camerax.core.target.name", String.class);
    androidx.camera.core.impl.a_2 targetClass = new androidx.camera.core.impl.a_2("camerax.core.target.class", Class.class);

    String resolveTargetName(String name);
}
