/*
 * Counts a popup down from 5, one step per timer run. Each run posts to the popup's main-thread
 * handler. The posted work shows and decrements the number until it drops below zero, then cancels
 * the timer and dismisses the popup. Numbers 5 to 0 fill six runs, so dismissal comes on the
 * seventh.
 */
package app.vip;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final BasePopup popup;
    public int remaining;

    public CountdownTask(BasePopup popup) {
        this.remaining = 5;
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.handler.post(new Runnable() {
            public void run() {
                // remaining is read and changed only inside posted work, on the main thread.
                if (CountdownTask.this.remaining < 0) {
                    CountdownTask.this.popup.timer.cancel();
                    CountdownTask.this.popup.dismiss();
                } else {
                    CountdownTask.this.popup.setCountdownText("" + CountdownTask.this.remaining);
                    --CountdownTask.this.remaining;
                }
            }
        });
    }
}
