package u7;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AppConfig;
import j1.BaseBinding;
import app.ui.binding.ValueHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a pair of objects: a view group with its view, a main-thread handler with a
 * single-thread executor, or an atomic reference with a value holder.
 */
public final class WorkerHolder implements BaseBinding {
    /**
     * Shared slot; never assigned here.
     */
    public static WorkerHolder instance;
    public Object first;
    public Object second;

    /**
     * View pairing: first is the group, second the view.
     */
    public WorkerHolder(ViewGroup group, View view) {
        first = group;
        second = view;
    }

    /**
     * Any mode other than 1 gives a main-looper Handler and a single-thread executor; mode 1 gives
     * an AtomicReference and a ValueHolder. Callers must cast first and second by the mode they
     * passed.
     */
    public WorkerHolder(int mode) {
        if (mode != 1) {
            // Requires AppConfig.appContext to be set before this runs.
            first = new Handler(AppConfig.appContext.getMainLooper());
            second = Executors.newSingleThreadExecutor();
            return;
        }
        first = new AtomicReference<>();
        second = new ValueHolder(null, null, null, null, null);
    }
}
