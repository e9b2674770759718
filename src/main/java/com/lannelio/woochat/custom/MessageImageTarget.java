/*
 * Glide target that turns a loaded bitmap into a system notification for one IM message. When the
 * image is ready it calls showNotification on the shared helper. It uses the sender's nickname as
 * title, the message's push content as text and the bitmap as large icon.
 */
package com.lannelio.woochat.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class MessageImageTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper notifier;
    public final IMMessage message;

    public MessageImageTarget(IMMessage message) {
        notifier = NotificationHelper.HelperHolder.instance;
        this.message = message;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap icon  = resource;
        NotificationHelper.showNotification(notifier, message, message.getFromNick(), message.getPushContent(), icon);
    }
}
