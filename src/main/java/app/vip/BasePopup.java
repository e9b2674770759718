/*
 * Base for a full-screen, focusable popup with a transparent background that counts down once
 * shown. show starts a Timer that runs a CountdownTask every second, then displays the popup
 * centered on the given root. The main-thread handler lets that task touch views. Every dismissal
 * goes through PopupDismissListener, which stops the timer and calls onCountdownFinished.
 */
package app.vip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import j8.BaseObservingActivity;

public abstract class BasePopup extends PopupWindow {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public Timer timer;

    public BasePopup(BaseObservingActivity activity) {
        super(activity);
        this.context = activity;
        // -1 is MATCH_PARENT for both width and height.
        setWidth(-1);
        setHeight(-1);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new PopupDismissListener(this));
    }

    // Shows the popup centered and starts a countdown ticking once per second
    public final void show(RelativeLayout root) {
        TimerTask task = new CountdownTask(this);
        // Each show creates a new Timer; the field keeps the latest one so the task and the
        // dismiss listener can cancel it.
        timer = new Timer();
        // A delay of 0 makes the first tick fire at once.
        timer.schedule(task, 0, 1000);
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public abstract void onCountdownFinished();

    public abstract void setCountdownText(String text);
}
