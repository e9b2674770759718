/*
 * Runnable that dispatches on kind. Kind 0 quits a HandlerThread and kind 6 finishes an
 * RtcVideoCallActivity, while 1 to 5 do nothing. Any other kind refreshes a video-strategy
 * countdown: it shows the maximum duration followed by "S" and writes the elapsed seconds as a
 * clock string.
 */
package app.callback;

import android.os.HandlerThread;
import android.widget.TextView;

import databinding.VideoStrategyBinding;

import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((HandlerThread) target).quitSafely();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // library-internal tasks (pending task, download helper, DASH source, installations, RxLife): no public API
                break;
            case 6:
                ((RtcVideoCallActivity) target).finish();
                break;
            default:
                TextView durationText = ((VideoStrategyActivity.CountdownTask) target).outer.binding.durationText;
                // For example, a maxDuration of 30 is shown as "30S".
                durationText.setText(((VideoStrategyActivity.CountdownTask) target).outer.maxDuration + "S");
                TextView textView = ((VideoStrategyActivity.CountdownTask) target).outer.binding.timerText;
                // mm:ss below one hour, empty text from one hour on
                String str2 = "";
                int i = ((VideoStrategyActivity.CountdownTask) target).elapsedSeconds;
                if (i < 10) {
                    str2 = "00:0" + i;
                } else if (i < 60) {
                    str2 = "00:" + i;
                } else if (i < 3600) {
                    // Minutes and leftover seconds are each padded to two digits. For example, 125
                    // gives 2 minutes and 5 seconds, shown as "02:05", and 754 gives "12:34".
                    int i3 = i / 60;
                    i -= i3 * 60;
                    if (i3 < 10) {
                        str2 = i < 10 ? "0" + i3 + ":0" + i : "0" + i3 + ":" + i;
                    } else {
                        str2 = i < 10 ? i3 + ":0" + i : i3 + ":" + i;
                    }
                }
                textView.setText(str2);
                break;
        }
    }
}
