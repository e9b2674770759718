package com.lannelio.woochat.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageImageTarget extends t2.c_2 {
    public final NotificationHelper notifier;
    public final IMMessage message;

    public MessageImageTarget(IMMessage message) {
        // All targets share the single helper instance, so notification ids keep counting up
        // across messages.
        notifier = NotificationHelper.HelperHolder.instance;
        this.message = message;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource, u2.b_2 transition) {
        // The loaded resource must be a Bitmap. It becomes the large icon of the notification.
        Bitmap icon  = (Bitmap) resource;
        NotificationHelper.showNotification(notifier, message, message.getFromNick(), message.getPushContent(), icon);
    }
}
