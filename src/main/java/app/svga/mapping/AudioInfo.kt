/*
 * Copies an audio entry's start and end frames, using 0 when either is missing.
 */
package app.svga.mapping

import com.opensource.svgaplayer.proto.AudioEntity

class AudioInfo(entity: AudioEntity) {

    val startFrame: Int = entity.startFrame ?: 0
    val endFrame: Int = entity.endFrame ?: 0
    var startTime: Int? = null
    var totalTime: Int? = null
}
