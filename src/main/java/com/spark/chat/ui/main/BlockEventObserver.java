/*
 * Wraps each observed string in a BlockEvent and posts it on the default EventBus for subscribers.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;

import com.lannelio.woodata.event.BlockEvent;

public final class BlockEventObserver implements Observer<String> {
    @Override
    public void onChanged(String str) {
        EventBus.getDefault().post(new BlockEvent(str));
    }
}
