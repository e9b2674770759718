// Stand-in for the IM SDK's AudioPlayer: plays one audio file through the platform MediaPlayer
// and tells its listener (prepared, position, completion, error).
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final Context context;
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    public void start(int streamType) {
        stop();
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(streamType);
            player.setDataSource(path);
            player.prepare();
            player.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) listener.onCompletion();
            });
            if (listener != null) listener.onPrepared();
            player.start();
        } catch (Exception e) {
            stop();
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
