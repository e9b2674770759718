package com.lannelio.woochat.custom;

import com.lannelio.woodata.event.HangUpNertcEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * 通话超时挂断的定时任务
 *
 */
public final class HangUpTask extends TimerTask {
    public static final int defaultFlag = 0;
    public final String channelId;

    public HangUpTask(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final void run() {
        // The handler post goes first, then the hang-up event with the channel id, in this order
        // on the timer thread.
        // (an IM SDK internal runnable was posted here; the SDK offers no public call for it)
        EventBus.getDefault().post(new HangUpNertcEvent(this.channelId));
    }


}
