package u7;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.message2.MessageAdapter;
import app.ui.binding.AppConfig;

/**
 * The chat's one voice player: plays a voice message (after an optional delay), stops it, and
 * keeps the earpiece choice.
 */
public final class AudioControlManager extends AudioController {
    private static AudioControlManager instance;

    public boolean earpieceMode;
    public boolean userTriggered;
    public MessageAdapter messageAdapter;
    public IMMessage playingMessage;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AudioControlManager getInstance() {
        if (instance == null) {
            instance = new AudioControlManager();
        }
        return instance;
    }

    public void startPlay(IMMessage message, AudioPlayListener listener, int streamType, boolean resetOrigin, long delay) {
        stopAudio();
        AudioMessageItem item = new AudioMessageItem(message);
        playingAudio = item;
        playListener = listener;
        player = new AudioPlayer(AppConfig.appContext, item.getPath(), new ProgressPlayListener(this, item, listener));
        AudioPlayer started = player;
        handler.postDelayed(() -> {
            if (player == started) started.start(streamType);
        }, delay);
    }

    public void stopAudio() {
        if (player != null) {
            player.stop();
            player = null;
        }
        playingAudio = null;
    }

    public void setEarphoneMode(boolean earphoneMode) {
        earpieceMode = earphoneMode;
    }
}
