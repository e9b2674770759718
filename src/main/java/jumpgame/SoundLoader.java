package jumpgame;

import android.content.Context;

import com.spark.chat.R;

/**
 * Loads the jump game's samples into the shared SoundManager pool; run off the UI thread.
 */
public final class SoundLoader implements Runnable {
    private static final int[] RAW = {0, R.raw.jump_up, R.raw.jump_down, R.raw.jump_finish, R.raw.jump_gold, R.raw.jump_click};

    private final Context context;

    public SoundLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SoundManager m = SoundManager.Holder.INSTANCE;
        for (int type = 1; type < RAW.length; type++) {
            m.soundNames.put(type, context.getResources().getResourceEntryName(RAW[type]));
            m.soundIds.put(type, m.soundPool.load(context, RAW[type], 1));
        }
    }
}
