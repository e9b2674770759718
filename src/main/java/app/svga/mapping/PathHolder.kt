/*
 * Holds one Path object shared by every caller in the process.
 */
package app.svga.mapping

import android.graphics.Path

object PathHolder {
    val sharedPath: Path = Path()
}
