package app.process;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, for posting work from other threads. */
public final class MainHandler {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
