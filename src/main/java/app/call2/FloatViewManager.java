/*
 * Shows a draggable floating view over every activity except the call screens, and brings a chosen
 * task back to the front when the view is tapped. As activity lifecycle callbacks, it attaches the
 * view on create and resume, so each screen gets its own copy placed at the last saved offsets.
 * One instance, reached through InstanceHolder, holds the state all screens share: the
 * floatVisible switch, the offsets saved when a drag ends, the current activity, and the target
 * class that a tap brings back.
 */
package app.call2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.spark.chat.R;
import com.lannelio.woochat.agora.activities.NERTCSmallRequestActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;

import compat.BaseCompatActivity;
import databinding.FloatWindowBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.AppConstants;

public final class FloatViewManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Used only to get the ActivityManager in bringTargetToFront, so it must be set before the
     * view is first tapped.
     */
    public Application application;
    public Activity activity;
    /**
     * A tap compares this class's name with each task's base activity, so it must be non-null
     * before any tap.
     */
    public Class<?> targetClass;
    public ArrayList<Class<? extends BaseCompatActivity>> activityClasses = new ArrayList<>();
    /**
     * Left and top margins for the floating view. They are applied to each newly attached copy and
     * rewritten when a drag ends, so the view starts at the left edge, 200 down.
     */
    public float offsetX = 0f;
    public float offsetY = 200f;
    public Object lock = new Object();

    /**
     * Master switch: attachFloatView adds or repositions the view only while this is true, and
     * removes it while false.
     */
    public boolean floatVisible = false;

    public FloatViewManager() {
        activityClasses.addAll(Arrays.asList(
                RtcVideoCallActivity.class,
                RtcAudioCallActivity.class,
                NERTCSmallRequestActivity.class));
    }

    /**
     * Clears the switch first so later attaches also remove the view, then takes the wrapper out
     * of the remembered activity's content frame; does nothing more while no activity has resumed
     * yet.
     */
    public final void removeFloatView() {
        floatVisible = false;
        if (activity == null) {
            return;
        }
        FrameLayout android_content = activity.findViewById(android.R.id.content);
        View out = activity.findViewById(R.id.ll_out_float_view_out);
        if (out != null) {
            android_content.removeView(out);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Attaching already at creation means the resume that follows finds the wrapper and only
        // moves it.
        attachFloatView(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Records the screen before attaching, so removeFloatView and later taps act on the one
        // now in front.
        this.activity = activity;
        attachFloatView(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Brings one activity in line with floatVisible. With the switch on, it inflates the wrapper
     * if it is absent or moves an existing one to the saved offsets; with it off, it removes the
     * wrapper. The lookup by ll_out_float_view_out keeps it to one copy per activity.
     */
    public final void attachFloatView(Activity activity) {
        // The call screens themselves never get the floating view
        boolean validActivity = true;
        for (Class<? extends BaseCompatActivity> clazz : activityClasses) {
            if (clazz == activity.getClass()) {
                validActivity = false;
                break;
            }
        }

        if (!validActivity) {
            return;
        }

        // The lookup and the add run together under the lock, so two callers cannot both see no
        // wrapper and each add one.
        synchronized (lock) {
            FrameLayout android_content = activity.findViewById(android.R.id.content);
            FrameLayout out = activity.findViewById(R.id.ll_out_float_view_out);
            View floatView = android_content.findViewById(R.id.ll_out_float_view);
            if (floatVisible) {
                if (out == null) {
                    FloatWindowBinding binding = FloatWindowBinding.inflate(
                            activity.getLayoutInflater(),
                            android_content);
                    android_content.addView((FrameLayout) binding.root);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.content.floatView
                            .getLayoutParams();
                    params.leftMargin = (int) offsetX;
                    params.topMargin = (int) offsetY;
                    binding.content.floatView.setLayoutParams(params);
                    // Handles drag, snap and tap. Each attached copy's listener keeps its own
                    // pointer state and edits the view's layout params in place.
                    binding.content.floatView.setOnTouchListener(new View.OnTouchListener() {
                        private float lastX;
                        private float lastY;
                        private FrameLayout.LayoutParams layoutParams = null;
                        private float downX;
                        private float downY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    layoutParams = (FrameLayout.LayoutParams) binding.content.floatView.getLayoutParams();
                                    lastX = event.getRawX();
                                    lastY = event.getRawY();
                                    downX = lastX;
                                    downY = lastY;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // Snap to the nearest horizontal screen edge
                                    if (layoutParams.leftMargin > (AppConstants.screenWidth / 2 - layoutParams.width / 2)) {
                                        // With a screen width of 1080 and a view width of 200 the
                                        // threshold is 440: a release at margin 500 snaps to 880,
                                        // and one at 300 snaps to 0.
                                        layoutParams.leftMargin = AppConstants.screenWidth - layoutParams.width;
                                    } else {
                                        layoutParams.leftMargin = 0;
                                    }
                                    binding.content.floatView.setLayoutParams(layoutParams);
                                    // Saving the snapped position is what lets the next screen
                                    // show the view at the same edge.
                                    offsetX = layoutParams.leftMargin;
                                    offsetY = layoutParams.topMargin;
                                    // A tap is a release within 500 ms of the down event and less
                                    // than 10 raw pixels away; a move of 6 across and 8 down
                                    // measures exactly 10, so it counts as a drag.
                                    if (event.getEventTime() - event.getDownTime() < 500) {
                                        float lengthX = event.getRawX() - downX;
                                        float lengthY = event.getRawY() - downY;
                                        if (Math.sqrt(Math.pow(Math.abs(lengthX), 2) + Math.pow(Math.abs(lengthY), 2)) < 10) {
                                            // click
                                            bringTargetToFront(FloatViewManager.this);
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (layoutParams == null) {
                                        return false;
                                    }
                                    final float y = event.getRawY();
                                    final float x = event.getRawX();
                                    // The new margins are the old ones plus the pointer delta
                                    // since the last event, clamped to the screen: with width 1080
                                    // and view width 200, a margin of 950 becomes 880 and a
                                    // negative one becomes 0.
                                    int leftMargin = (int) (layoutParams.leftMargin + x - lastX);
                                    int topMargin = (int) (layoutParams.topMargin + y - lastY);
                                    leftMargin = Math.max(0, leftMargin);
                                    topMargin = Math.max(0, topMargin);
                                    int finalX = leftMargin + layoutParams.width > AppConstants.screenWidth ? AppConstants.screenWidth - layoutParams.width : leftMargin;
                                    int finalY = topMargin + layoutParams.height > AppConstants.screenHeight ? AppConstants.screenHeight - layoutParams.height : topMargin;

                                    layoutParams.leftMargin = finalX;
                                    layoutParams.topMargin = finalY;
                                    binding.content.floatView.setLayoutParams(layoutParams);
                                    lastX = x;
                                    lastY = y;
                                    break;
                            }
                            // Returning true consumes the gesture, so the view receives no click
                            // events of its own.
                            return true;
                        }
                    });
                } else {
                    // The wrapper already exists, so only the saved offsets are restored; a drag
                    // on one screen thereby carries over when an earlier screen resumes.
                    FrameLayout.LayoutParams floatLayoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
                    floatLayoutParams.leftMargin = (int) offsetX;
                    floatLayoutParams.topMargin = (int) offsetY;
                    floatView.setLayoutParams(floatLayoutParams);
                }
            } else {
                if (out != null) {
                    android_content.removeView(out);
                }
            }
        }
    }

    /**
     * Searches the running tasks for one whose base activity has the target class name, and moves
     * the first match to the front without marking it as a user action. Tasks with no base
     * activity are skipped. It reads application and targetClass from the manager, so both must be
     * set.
     */
    public static void bringTargetToFront(FloatViewManager manager) {
        boolean found = false;
        ActivityManager activityManager = (ActivityManager) manager.application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            if (taskList != null && !taskList.isEmpty()) {
                for (ActivityManager.RunningTaskInfo info : taskList) {
                    ComponentName componentName = info.baseActivity;
                    if (componentName == null) continue;
                    if (TextUtils.equals(manager.targetClass.getName(), componentName.getClassName())) {
                        activityManager.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                        found = true;
                        break;
                    }
                }
            }
        }

        // The target task is gone, so the floating view is no longer needed
        if (!found) {
            manager.removeFloatView();
        }
    }

    public static final class InstanceHolder {
        public static FloatViewManager instance = new FloatViewManager();
    }
}
