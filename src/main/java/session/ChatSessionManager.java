package session;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video players that are playing, by key (the screen that holds them, see
 * WooVideoPlayer.getCurrentKey and VideoAdapter.playerKeys): a screen pauses and resumes its
 * players by its key, removes them when it closes; release() stops every player of every screen.
 */
public final class ChatSessionManager {
    private static final Map<String, List<GSYBaseVideoPlayer>> sessions = new HashMap<>();

    private ChatSessionManager() {
    }

    /** A player that starts playing joins its key's session (once). */
    public static synchronized void register(String key, GSYBaseVideoPlayer player) {
        List<GSYBaseVideoPlayer> players = sessions.get(key);
        if (players == null) {
            players = new ArrayList<>();
            sessions.put(key, players);
        }
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public static synchronized void pause(String key) {
        List<GSYBaseVideoPlayer> players = sessions.get(key);
        if (players == null) return;
        for (GSYBaseVideoPlayer player : players) {
            player.onVideoPause();
        }
    }

    public static synchronized void resume(String key) {
        List<GSYBaseVideoPlayer> players = sessions.get(key);
        if (players == null) return;
        for (GSYBaseVideoPlayer player : players) {
            player.onVideoResume();
        }
    }

    /** Releases the key's players and forgets the key. */
    public static synchronized void removeSession(String key) {
        List<GSYBaseVideoPlayer> players = sessions.remove(key);
        if (players == null) return;
        for (GSYBaseVideoPlayer player : players) {
            player.release();
        }
    }

    /** Releases every player of every key. */
    public static synchronized void release() {
        for (List<GSYBaseVideoPlayer> players : sessions.values()) {
            for (GSYBaseVideoPlayer player : players) {
                player.release();
            }
        }
        sessions.clear();
    }
}
