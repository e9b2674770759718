/*
 * Listener for video player events: buffering progress, completion, errors and info codes,
 * preparation, seek completion, size changes, pause, resume and leaving fullscreen.
 */
package app.player;

public interface VideoPlayerListener {
    void onBufferingUpdate(int percent);

    void onCompletion();

    void onAutoCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onPrepared();

    void onSeekComplete();

    void onVideoSizeChanged();

    void onVideoPause();

    void onVideoResume();

    void onBackFullscreen();

}
