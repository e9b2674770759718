/*
 * Reacts to the results of sending chat messages during a video call. A send failure shows a
 * send_failed toast, run directly on the main thread or posted to the main handler from any other
 * thread. A message to show appears at once if the activity is resumed; otherwise it appears on
 * the next ON_RESUME through a one-shot lifecycle observer.
 */
package com.lannelio.woochat.agora.activities;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.spark.chat.R;

import app.process.AppHolder;
import app.process.MainHandler;
import app.process.ToastRunnable;
import app.ui.ChatMessage;
import app.ui.MessageSender;

public final class RtcVideoSendFailedCallback implements MessageSender.SendFailedCallback {
    public final RtcVideoCallActivity activity;

    public RtcVideoSendFailedCallback(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSendFailed() {
        Object[] formatArgs = {null};
        try {
            // The text is formatted with a single null argument. If anything in this block throws,
            // the catch builds the toast from the resource id's decimal form instead.
            String text = String.format(AppHolder.getApplication().getResources().getText(R.string.send_failed).toString(), formatArgs);
            ToastRunnable toast = new ToastRunnable(text);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast.run();
            } else {
                MainHandler.HANDLER.post(toast);
            }
        } catch (Exception e) {
            String text = String.valueOf(R.string.send_failed);
            ToastRunnable toast = new ToastRunnable(text);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast.run();
            } else {
                MainHandler.HANDLER.post(toast);
            }
        }
    }

    @Override
    public final void onMessage(final ChatMessage message) {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            activity.showMessage(message);
        } else {
            // Show the message once the activity is resumed again
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        activity.showMessage(message);
                        // The observer removes itself after the first resume, so the message is
                        // shown once and not on every later resume.
                        activity.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
}
