package u7;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one item at a time through the IM player and tells a play listener (ready, progress, end).
 */
public class AudioController {

    /** What a voice row is told while its item plays. */
    public interface AudioPlayListener {
        void onAudioControllerReady(PlayableItem audio);

        void updatePlayingProgress(PlayableItem audio, long currPos);

        void onEndPlay(PlayableItem audio);
    }

    /**
     * The player's listener: forwards to the row listener currently bound to the playing item
     * (rows are recycled, so the target changes).
     */
    public static class ProgressPlayListener implements OnPlayListener {
        public final AudioController controller;
        public final PlayableItem item;
        public AudioPlayListener targetListener;

        public ProgressPlayListener(AudioController controller, PlayableItem item, AudioPlayListener targetListener) {
            this.controller = controller;
            this.item = item;
            this.targetListener = targetListener;
        }

        @Override
        public void onPrepared() {
            if (targetListener != null) targetListener.onAudioControllerReady(item);
        }

        @Override
        public void onCompletion() {
            controller.playingAudio = null;
            if (targetListener != null) targetListener.onEndPlay(item);
        }

        @Override
        public void onInterrupt() {
            onCompletion();
        }

        @Override
        public void onError(String error) {
            onCompletion();
        }

        @Override
        public void onPlaying(long curPosition) {
            if (targetListener != null) targetListener.updatePlayingProgress(item, curPosition);
        }
    }

    public com.netease.nimlib.sdk.media.player.AudioPlayer player;
    public PlayableItem playingAudio;
    public AudioPlayListener playListener;

    public boolean isPlaying() {
        return playingAudio != null && player != null && player.isPlaying();
    }
}
