package com.lannelio.woochat.agora.utils;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import app.ui.binding.AppConfig;

/**
 * Plays the call ring on a loop until stopped; one player for the process.
 */
public final class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        RING
    }

    private static AVChatSoundPlayer instance;
    public MediaPlayer player;
    public RingerTypeEnum playing;

    public static synchronized AVChatSoundPlayer getInstance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        playing = type;
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null || AppConfig.appContext == null) {
            return;
        }
        try {
            player = MediaPlayer.create(AppConfig.appContext, uri);
        } catch (RuntimeException e) {
            player = null;
        }
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public synchronized void stop() {
        playing = null;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
