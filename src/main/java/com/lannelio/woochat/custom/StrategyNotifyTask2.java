/*
 * When the timer fires, posts the IM message from its VideoStrategyParams to EventBus; subscribers
 * in the default thread mode run on the timer thread.
 */
package com.lannelio.woochat.custom;

import org.greenrobot.eventbus.EventBus;
import java.util.TimerTask;

public final class StrategyNotifyTask2 extends TimerTask {
    public final VideoStrategyParams params;

    public StrategyNotifyTask2(VideoStrategyParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(this.params.message);
    }


}
