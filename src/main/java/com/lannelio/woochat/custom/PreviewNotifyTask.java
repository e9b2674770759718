/*
 * Timer task that posts the IM message held by its PreviewVideoParams to EventBus when the timer
 * fires, on the timer thread.
 */
package com.lannelio.woochat.custom;

import org.greenrobot.eventbus.EventBus;
import java.util.TimerTask;

public final class PreviewNotifyTask extends TimerTask {
    public final PreviewVideoParams params;

    public PreviewNotifyTask(PreviewVideoParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(this.params.message);

    }

}
