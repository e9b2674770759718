package jumpgame;

import android.media.SoundPool;

import java.util.HashMap;

/**
 * The jump game's sound effects, by type: 1 jump up, 2 jump down, 3 finished, 4 gold, 5 click.
 * PlayLoadingView builds the pool and the maps; SoundLoader fills them.
 */
public final class SoundManager {
    public SoundPool soundPool;
    /** Sound type to the id the pool gave its loaded sample. */
    public HashMap<Integer, Integer> soundIds;
    /** Sound type to the raw resource name it was loaded from. */
    public HashMap<Integer, String> soundNames;

    public static final class Holder {
        public static final SoundManager INSTANCE = new SoundManager();
    }

    /** Plays the sample of this type once; a type not loaded yet stays silent. */
    public void playSound(int type) {
        Integer id = soundIds == null ? null : soundIds.get(type);
        if (soundPool != null && id != null) {
            soundPool.play(id, 1f, 1f, 1, 0, 1f);
        }
    }
}
