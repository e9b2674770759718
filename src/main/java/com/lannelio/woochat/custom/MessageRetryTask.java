/*
 * Timer task that posts the stored IMMessage itself as an EventBus event when it fires;
 * subscribers using the default thread mode run on the timer thread.
 */
package com.lannelio.woochat.custom;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

public final class MessageRetryTask extends TimerTask{
    public final IMMessage message;

    public MessageRetryTask(IMMessage message)
    {
        this.message = message;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(message);
    }
}
