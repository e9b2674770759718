/*
 * Callback reporting whether a file operation succeeded, along with the resulting File.
 */
package app.player;

import java.io.File;

public interface FileResultCallback {
    void result(boolean isSuccess, File resultFileName);
}
