package systembar;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status and navigation bar settings of one window (an activity's or a dialog's): callers fill
 * barParams, then init() applies them. Settings can be saved under a tag and restored.
 */
public class SystemBar {
    private static final Map<Activity, SystemBar> BARS = new WeakHashMap<>();
    private static boolean callbacksRegistered;

    public final Activity activity;
    public final Window window;
    public BarParams barParams = new BarParams();
    public final Map<String, BarParams> tagMap = new HashMap<>();
    public boolean keyboardTempEnabled;
    public int fitsStatusBarType;

    SystemBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    /** The one bar of this activity's window. */
    public static SystemBar with(Activity activity) {
        SystemBar bar = BARS.get(activity);
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            registerRemovalOnDestroy(activity.getApplication());
        }
        if (bar == null) {
            bar = new SystemBar(activity, activity.getWindow());
            BARS.put(activity, bar);
        }
        return bar;
    }

    private static void registerRemovalOnDestroy(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                BARS.remove(a);
            }
        });
    }

    /** A bar for the dialog's own window. */
    static SystemBar with(DialogFragment dialogFragment) {
        return new SystemBar(dialogFragment.getActivity(), dialogFragment.getDialog().getWindow());
    }

    /** Saves a copy of the current settings under the tag. */
    public SystemBar addTag(String tag) {
        tagMap.put(tag, barParams.clone());
        return this;
    }

    /** Restores the settings saved under the tag, if any. */
    public SystemBar getTag(String tag) {
        BarParams saved = tagMap.get(tag);
        if (saved != null) {
            barParams = saved.clone();
        }
        return this;
    }

    public SystemBar fitsSystemWindows(boolean fits) {
        barParams.fitsSystemWindows = fits;
        return this;
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * (1f - alpha) + 255 * alpha);
        return Color.argb(Math.min(a, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Applies barParams to the window. */
    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (barParams.fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setStatusBarColor(withAlpha(barParams.statusBarColor, barParams.statusBarAlpha));
        if (barParams.navigationBarEnabled) {
            window.setNavigationBarColor(withAlpha(barParams.navigationBarColor, barParams.navigationBarAlpha));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = barParams.statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            flags = barParams.navigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        View content = ((ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(barParams.fitsSystemWindows);
        }
        if (barParams.keyboardEnabled || keyboardTempEnabled) {
            window.setSoftInputMode(barParams.keyboardMode == 0 ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : barParams.keyboardMode);
        }
    }
}
