/*
 * Holds the app context, taken from ContextProvider at construction; the vibrator and media player
 * fields are left unset.
 */
package app.call2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import app.ui.binding.AppConfig;

public final class AlertPlayer {
    public static AlertPlayer instance;
    public final Context context;
    public Vibrator vibrator;

    public MediaPlayer mediaPlayer;

    public AlertPlayer() {
        context = AppConfig.appContext;
    }

}
