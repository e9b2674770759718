// Stand-in for the SVGA player's AudioEntity proto message (library not served): the frame range
// of one audio track.
package com.opensource.svgaplayer.proto;

public final class AudioEntity {
    public final Integer startFrame;
    public final Integer endFrame;

    public AudioEntity(Integer startFrame, Integer endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
