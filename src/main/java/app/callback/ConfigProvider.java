/*
 * Generic interface with a single getConfig method; T does not appear in it.
 */
package app.callback;

public interface ConfigProvider<T> {
    androidx.camera.core.impl.h getConfig();
}
