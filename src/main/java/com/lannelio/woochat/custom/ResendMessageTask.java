/*
 * Timer task that posts the stored IM message as an EventBus event when it fires; subscribers in
 * the default thread mode run on the timer thread.
 */
package com.lannelio.woochat.custom;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * 定时投递消息的任务
 *
 */
public final class ResendMessageTask extends TimerTask {
    public final IMMessage message;

    public ResendMessageTask(IMMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(this.message);
    }
}
